// Stand-in for a media-library format extractor.
package com.applovin.exoplayer2.e.b

import com.applovin.exoplayer2.e.h_2

class b_2 : h_2 {
    companion object {
        /** A new extractor of this format. */
        @JvmStatic fun d(): Array<h_2> = arrayOf(b_2())
    }
}

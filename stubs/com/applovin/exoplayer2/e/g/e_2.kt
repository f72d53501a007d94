// Stand-in for a media-library format extractor.
package com.applovin.exoplayer2.e.g

import com.applovin.exoplayer2.e.h_2

class e_2 : h_2 {
    companion object {
        /** A new extractor of this format. */
        @JvmStatic fun e(): Array<h_2> = arrayOf(e_2())
    }
}

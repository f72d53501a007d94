// Stand-in for a media-library format extractor.
package com.applovin.exoplayer2.e.i

import com.applovin.exoplayer2.e.h_2

class w_2 : h_2 {
    companion object {
        /** A new extractor of this format. */
        @JvmStatic fun b(): Array<h_2> = arrayOf(w_2())
    }
}

// Stand-in for the media library's progressive media extractor.
package com.applovin.exoplayer2.h

import com.applovin.exoplayer2.e.l_2

/** Extracts progressive media with the extractors of a factory. */
interface s_2 {
    fun interface a_2 {
        fun createProgressiveMediaExtractor(): s_2
    }
}

class u_2(@JvmField val a: l_2) : s_2 {
    object a_2 {
        @JvmStatic fun b(factory: l_2): s_2 = u_2(factory)
    }
}

// Stand-in for the media library's metadata frame predicate.
package com.applovin.exoplayer2.g.e

object g_2 {
    /** Decides from a frame's version and four id bytes whether the frame is wanted. */
    fun interface a_2 {
        fun evaluate(first: Int, second: Int, third: Int, fourth: Int, fifth: Int): Boolean
    }

    /** The default predicate: every frame is wanted. */
    @JvmStatic
    fun c(first: Int, second: Int, third: Int, fourth: Int, fifth: Int): Boolean = true
}

// Stand-in for the media library's releasable session references.
package com.applovin.exoplayer2.d

interface h_2 {
    /** A reference that its holder releases when done with it. */
    fun interface a_2 {
        fun release()
    }
}

object k0_2 {
    /** Releases a reference that holds no resources: there is nothing to free. */
    @JvmStatic fun a() {}
}

// Stand-in for the media library's bundleable objects and their creators.
package com.applovin.exoplayer2

import android.os.Bundle

/** An object rebuilt from a bundle: it keeps a copy of the bundle's values in [a]. */
open class g_2(bundle: Bundle) {
    @JvmField val a: Bundle = Bundle(bundle)

    /** Rebuilds an object from a bundle. */
    fun interface a_2 {
        fun fromBundle(bundle: Bundle): g_2
    }
}

class x_2(bundle: Bundle) : g_2(bundle) {
    companion object {
        @JvmStatic fun c(bundle: Bundle): x_2 = x_2(bundle)
    }
}

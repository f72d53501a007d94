// Stand-in for media-library bundleable objects and their creators.
package com.applovin.exoplayer2.j

import android.os.Bundle
import com.applovin.exoplayer2.g_2

class i_2(bundle: Bundle) : g_2(bundle) {
    companion object {
        @JvmStatic fun b(bundle: Bundle): i_2 = i_2(bundle)
    }
}

class c_2 {
    class e_2(bundle: Bundle) : g_2(bundle) {
        companion object {
            @JvmStatic fun b(bundle: Bundle): e_2 = e_2(bundle)
        }
    }
}

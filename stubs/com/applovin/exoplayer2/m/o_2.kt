// Stand-in for a media-library bundleable object and its creator.
package com.applovin.exoplayer2.m

import android.os.Bundle
import com.applovin.exoplayer2.g_2

class o_2(bundle: Bundle) : g_2(bundle) {
    companion object {
        @JvmStatic fun b(bundle: Bundle): o_2 = o_2(bundle)
    }
}

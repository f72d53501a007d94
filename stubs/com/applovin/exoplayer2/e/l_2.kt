// Stand-in for the media library's extractors and extractors factory.
package com.applovin.exoplayer2.e

import android.net.Uri

/** An extractor of one media format. */
interface h_2

/** Creates the extractors of its formats. */
interface l_2 {
    fun createExtractors(): Array<h_2>

    /** The extractors for [uri] with the response headers [map]. */
    fun a(uri: Uri, map: MutableMap<String, MutableList<String>>): Array<h_2>
}

object b0_2 {
    /** The default of [l_2.a]: the factory's extractors, whatever the uri and headers. */
    @JvmStatic
    fun a(factory: l_2, uri: Uri, map: MutableMap<String, MutableList<String>>): Array<h_2> =
        factory.createExtractors()
}

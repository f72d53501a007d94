/*
 * Checks the BitmapFactory.Options that y_2.c returns for a request and the inSampleSize that
 * y_2.a then writes into them. Requests are built with Picasso's Request.Builder on a fixed remote
 * URI that is never fetched. The tests pair requested target sizes with source image sizes to fix
 * the expected sample factors.
 */
package com.squareup.picasso

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@Suppress("DEPRECATION")
@RunWith(RobolectricTestRunner::class)
class RequestHandlerTest {
    private fun request() = Request.Builder(Uri.parse("https://storage.example/card.png"))

    @Test
    fun sizedRequestDecodesBoundsThenTheSampledImage() {
        val request = request().resize(1000, 1000).centerInside().build()
        // A sized request must get options that decode only the bounds first; y_2.a must clear
        // that flag once it sets the sample size.
        val options = y_2.c(request)!!
        assertTrue(options.inJustDecodeBounds)
        y_2.a(request.targetWidth, request.targetHeight, 4000, 3000, options, request)
        assertEquals(4, options.inSampleSize)
        assertFalse(options.inJustDecodeBounds)
    }

    @Test
    fun optionsAndSampleSizes() {
        // A request with no size, purgeable flag or config must get no options at all.
        assertNull(y_2.c(request().build()))
        val options = y_2.c(request().purgeable().config(Bitmap.Config.RGB_565).build())!!
        assertFalse(options.inJustDecodeBounds)
        assertTrue(options.inPurgeable && options.inInputShareable)
        assertEquals(Bitmap.Config.RGB_565, options.inPreferredConfig)

        fun sample(reqWidth: Int, reqHeight: Int, width: Int, height: Int) = BitmapFactory.Options().also {
            y_2.a(reqWidth, reqHeight, width, height, it, request().resize(reqWidth, reqHeight).build())
        }.inSampleSize
        // For a 4000x3000 image into 1000x1000 the side ratios are 4 and 3. The plain resize
        // expects 3, while the centerInside request above expects 4. The other cases have ratios
        // of about 3.3 (1000/300), 2 (500/250) and below 1, expected as 3, 2 and 1.
        assertEquals(3, sample(1000, 1000, 4000, 3000))
        assertEquals(3, sample(300, 0, 1000, 500))
        assertEquals(2, sample(0, 250, 300, 500))
        assertEquals(1, sample(200, 200, 100, 100))
    }
}

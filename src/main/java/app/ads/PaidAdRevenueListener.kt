/*
 * Logs analytics each time AppLovin reports paid revenue for an ad. A native impression is logged
 * only when nativeOnly is false, and a revenue event built from the ad's bundle is logged every
 * time.
 */
package app.ads

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import mapping.AdBundleMapper
import adkit.AdsController
import ads.PremiumCallback
import ka.g_2 as PremiumHelper

class PaidAdRevenueListener(
    private val nativeOnly: Boolean,
    callback: AdsController.NativeAdLoad.Callback
) : MaxAdRevenueListener {
    private val callback: PremiumCallback = callback

    override fun onAdRevenuePaid(ad: MaxAd) {
        if (!nativeOnly) {
            PremiumHelper.getInstance().analytics.logAdImpression(AdsController.AdType.NATIVE, null)
        }
        PremiumHelper.getInstance().analytics.logAdRevenue(AdBundleMapper.toBundle(ad))
    }
}

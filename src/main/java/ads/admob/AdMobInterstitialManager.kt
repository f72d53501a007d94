/*
 * Loads AdMob interstitials and publishes each outcome through two state flows that readers can
 * observe. loadAd sets adState to a fresh AdUnit and clears resultFlow before calling the SDK.
 * Each load callback writes resultFlow only while its own AdUnit is still in adState, so a reload
 * with reload true supersedes any load still in flight.
 */
package ads.admob

import ads.AdConfig
import ads.AdRequest
import android.app.Activity
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import kotlinx.coroutines.flow.MutableStateFlow
import log.TimberLoggerProperty
import util.PHResult

class AdMobInterstitialManager {
    /**
     * The outcome of the latest load. It is null while a load runs, so a show waits for that load.
     */
    val resultFlow = MutableStateFlow<PHResult<InterstitialAd>?>(null)

    /**
     * The ad unit of the load in progress, or of its outcome not yet used by a show; null when
     * there is none.
     */
    val adState = MutableStateFlow<AdUnit?>(null)

    private val log by TimberLoggerProperty("PremiumHelper")

    /**
     * Starts a load, unless one is in progress or its outcome is still unused and [reload] is
     * false.
     */
    fun loadAd(activity: Activity, adRequest: AdRequest, reload: Boolean) {
        if (adState.value != null && !reload) {
            return
        }
        // Each call makes a new AdUnit and the callbacks compare it by identity, so two loads of
        // the same id string still count as different loads.
        val adUnit = AdUnit(adRequest.getAdUnitId(AdConfig.Type.INTERSTITIAL, false, reload))
        adState.value = adUnit
        // Cleared before the SDK call so that a reader never takes the previous outcome for this
        // load. Example: while load A runs, a reload starts B and clears this, and A's later
        // result is dropped.
        resultFlow.value = null
        log.info("AdManager: Loading interstitial ad: (${adUnit.adUnitId})")
        InterstitialAd.load(
            activity,
            adUnit.adUnitId,
            com.google.android.gms.ads.AdRequest.Builder().build(),
            object : InterstitialAdLoadCallback() {
                // A load replaced by a newer one publishes nothing.
                override fun onAdLoaded(ad: InterstitialAd) {
                    if (adState.value === adUnit) resultFlow.value = PHResult.Success(ad)
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    log.info("AdManager: Interstitial ad failed to load: ${error.message}")
                    if (adState.value === adUnit) resultFlow.value = PHResult.Failure(Exception(error.message))
                }
            }
        )
    }
}

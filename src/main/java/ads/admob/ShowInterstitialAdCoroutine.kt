/*
 * Waits for the manager's first non-null interstitial load result, then either shows the ad or
 * reports the failure to the caller's callback, and in either case starts the next load.
 * FullScreenCallback forwards the SDK's full-screen events to that callback, converting SDK errors
 * into the app's error type.
 */
package ads.admob

import android.app.Activity
import util.PHResult
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import ads.AdError as AdShowError
import ads.AdRequest
import ads.FullScreenContentCallback as ShowCallback
import ka.g_2 as PremiumHelper
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

suspend fun AdMobInterstitialManager.showInterstitialAdCoroutine(
    block: Boolean,
    activity: Activity,
    adRequest: AdRequest,
    reLoadAdapterAfterDismiss: Boolean,
    callback: ShowCallback?
) {

    // Suspends until resultFlow yields a non-null result, and acts on only that first one.
    when (val adResult = resultFlow.filterNotNull().first()) {
        is PHResult.Success -> {
            // When the show policy refuses, returns without clearing adState or reloading, and the
            // callback is never told.
            if (!PremiumHelper.getInstance().getShowPolicy().isShowAllowed()) {
                return
            }
            val interstitial = adResult.value
            adState.value = null
            interstitial.fullScreenContentCallback = FullScreenCallback(callback)

            if (block) {
                delay(1000L)
            }
            interstitial.show(activity)
            // The next load starts as soon as show() returns, not after the ad is dismissed.
            loadAd(activity, adRequest, reLoadAdapterAfterDismiss)
        }

        is PHResult.Failure -> {
            adState.value = null
            val error = adResult.error
            // Reports code -1, the load error's message (empty when the error is null) and domain
            // "undefined".
            callback?.onAdFailedToShowFullScreenContent(
                AdShowError(
                    code = -1,
                    message = error?.message.orEmpty(),
                    "undefined"
                )
            )
            loadAd(activity, adRequest, reLoadAdapterAfterDismiss)
        }
    }
}

private class FullScreenCallback(
    private val callback: ShowCallback?
) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        callback?.onAdDismissedFullScreenContent()
    }

    override fun onAdFailedToShowFullScreenContent(error: AdError) {
        callback?.onAdFailedToShowFullScreenContent(
            AdShowError(error.code, error.message, error.domain)
        )
    }

    override fun onAdShowedFullScreenContent() {
        callback?.onAdShowedFullScreenContent()
    }

    override fun onAdImpression() {
        callback?.onAdImpression()
    }

    override fun onAdClicked() {
        callback?.onAdClicked()
    }
}

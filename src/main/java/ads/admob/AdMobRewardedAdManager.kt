/*
 * Loads one AdMob rewarded ad at a time and keeps the outcome in a state flow that the show path
 * reads. showRewardedAd suspends until a result is stored. A successful ad is taken out of the
 * flow, a reload starts at once, and the ad's full-screen events go to the caller's callback. A
 * stored failure stays in the flow, so later shows fail at once until a new load replaces it.
 */
package ads.admob

import ads.AdConfig
import ads.AdLoadError
import ads.AdManager
import ads.AdRequest
import ads.AdError as AdShowError
import ads.PremiumCallback
import analytics.Analytics
import android.app.Activity
import android.app.Application
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import ads.FullScreenContentCallback as ShowCallback
import ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.rewarded.RewardedAd
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import log.TimberLoggerProperty
import rewards.RewardListenerAdapter
import stats.AdLoadEvent
import stats.AdStats
import util.PHResult

class AdMobRewardedAdManager : AdManager {
    /**
     * Null means that no load has finished since creation or since the last ad was taken for
     * showing.
     */
    private val resultFlow =
        MutableStateFlow<PHResult<RewardedAd>?>(null)
    val result = resultFlow.asStateFlow()

    private val log by TimberLoggerProperty("PremiumHelper")

    override fun loadRewardedAd(activity: Activity, adRequest: AdRequest, shouldReload: Boolean, callback: PremiumCallback?) {
        GlobalScope.launch {
            val beforeMs = System.currentTimeMillis()
            // Errors anywhere in the request become a PHResult.Failure, so failures reach the flow
            // and the callback just as successes do.
            val result = try {
                withContext(Dispatchers.Main) {
                    log.info("AdManager: Loading rewarded ad: (${adRequest.getAdUnitId(AdConfig.Type.REWARDED, false, shouldReload)})")
                    val requestConfig = AdRequestConfig(adRequest.getAdUnitId(AdConfig.Type.REWARDED, false, shouldReload))
                    // Suspends until RewardedLoadCallback resumes the continuation with the load
                    // result.
                    suspendCancellableCoroutine<PHResult<RewardedAd>> { continuation ->
                        try {
                            val request = com.google.android.gms.ads.AdRequest.Builder().build()
                            RewardedAd.load(
                                activity,
                                requestConfig.adUnitId,
                                request,
                                RewardedLoadCallback(continuation, requestConfig, activity)
                            )
                        } catch (e: Exception) {
                            // Skips resuming when the continuation has already completed or been
                            // cancelled, since resuming it twice throws.
                            if (continuation.isActive) {
                                continuation.resume(PHResult.Failure(e))
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                log.write(Log.ERROR, e, "AdManager: Failed to load rewarded ad")
                PHResult.Failure(e)
            }

            // Load time is measured from before the switch to the main thread and is reported for
            // failures as well as successes.
            Analytics.report(
                AdLoadEvent(
                    loadTimeMs = System.currentTimeMillis() - beforeMs,
                    stats = AdStats.instance()
                )
            )

            // Publishing here releases any showRewardedAd call that is waiting on the flow.
            resultFlow.value = result

            if (result is PHResult.Success) {
                callback?.onSuccess()
            } else {
                // Passes -1 and the exception message, or an empty string when there is none.
                callback?.onFailure(
                    AdLoadError(
                        -1,
                        (result as PHResult.Failure).error?.message ?: "",
                        "undefined",
                        null
                    )
                )
            }
        }
    }

    override fun showRewardedAd(application: Application, adRequest: AdRequest, activity: Activity, listener: OnUserEarnedRewardListener, callback: ShowCallback) {
        // Without a lifecycle scope the method returns without calling the listener or the
        // callback.
        if(activity !is LifecycleOwner) {
            return
        }

        // The wait is tied to the activity's lifecycle, so it is cancelled if the activity is
        // destroyed first.
        activity.lifecycleScope.launch {
            // Takes the first non-null result, so if no load is pending this suspends until one
            // finishes.
            when (val res = result.filterNotNull().first()) {
                is PHResult.Success -> {
                    val ad = res.value
                    // An ad shows only once, so the next show waits for a fresh load.
                    resultFlow.value = null
                    // This reload has no callback, so its outcome is seen only through the flow.
                    loadRewardedAd(activity, adRequest, false, null)
                    // Maps each AdMob event onto the caller's callback and copies the code,
                    // message and domain of show errors.
                    ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
                        override fun onAdClicked() = callback.onAdClicked()
                        override fun onAdDismissedFullScreenContent() = callback.onAdDismissedFullScreenContent()
                        override fun onAdFailedToShowFullScreenContent(error: AdError) {
                            callback.onAdFailedToShowFullScreenContent(
                                AdShowError(
                                    error.code,
                                    error.message,
                                    error.domain
                                )
                            )
                        }
                        override fun onAdImpression() = callback.onAdImpression()
                        override fun onAdShowedFullScreenContent() = callback.onAdShowedFullScreenContent()
                    })
                    ad.show(activity, RewardListenerAdapter(listener))
                }

                is PHResult.Failure -> {
                    // Reports -1 and the load error's message, or an empty string when it has
                    // none.
                    callback.onAdFailedToShowFullScreenContent(
                        AdShowError(
                            -1,
                            res.error?.message ?: "",
                            "undefined"
                        )
                    )
                }
            }
        }
    }
}

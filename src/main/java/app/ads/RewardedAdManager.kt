/*
 * Loads and shows AppLovin rewarded ads. loadRewardedAd runs on GlobalScope, switches to the main
 * thread, and creates and stores a RewardedAdHolder. It then suspends until RewardedAdLoadListener
 * resumes the continuation. The load time is reported, the result is published to result, and the
 * optional callback is told of success or failure. showRewardedAd later uses whichever holder the
 * latest load stored.
 */
package app.ads

import android.app.Activity
import android.app.Application
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import util.PHResult
import com.applovin.mediation.ads.MaxRewardedAd
import com.android.billingclient.api.DefaultRevenueListener
import ads.AdLoadError
import ads.AdManager
import ads.AdRequest
import ads.PremiumCallback
import log.TimberLoggerProperty
import ads.OnUserEarnedRewardListener
import ads.FullScreenContentCallback
import analytics.Analytics
import stats.AdLoadEvent
import stats.AdStats
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class RewardedAdManager : AdManager {

    /**
     * Stays null until the first load finishes, and each later load overwrites it.
     */
    private val _reward = MutableStateFlow<PHResult<*>?>(null)
    val result: StateFlow<PHResult<*>?> = _reward.asStateFlow()

    private val log by TimberLoggerProperty("PremiumHelper")

    /**
     * Replaced at the start of each load, before the ad arrives, so a show during a new load
     * targets the new holder.
     */
    var rewardedAdHolder: RewardedAdHolder? = null

    override fun loadRewardedAd(
        activity: Activity,
        adRequest: AdRequest,
        nativeOnly: Boolean,
        callback: PremiumCallback?
    ) {
        GlobalScope.launch {
            val startTimeMs = System.currentTimeMillis()
            val adResult: PHResult<*> = try {
                withContext(Dispatchers.Main) {
                    val rewardedAd = RewardedAdHolder()
                    rewardedAdHolder = rewardedAd
                    val adUnit = adRequest.getAdUnitId(ads.AdConfig.Type.REWARDED, false, nativeOnly)
                    // The listener receives the continuation and the holder, so it decides what
                    // result this load produces.
                    suspendCancellableCoroutine<PHResult<*>> { continuation ->
                        try {
                            val applovinRewardedAd = MaxRewardedAd.getInstance(adUnit, activity)
                            applovinRewardedAd.setRevenueListener(DefaultRevenueListener.INSTANCE)
                            applovinRewardedAd.setListener(RewardedAdLoadListener(continuation, rewardedAd, applovinRewardedAd, activity))
                            applovinRewardedAd.loadAd()
                        } catch (e: Exception) {
                            // The isActive check keeps a cancelled or already resumed continuation
                            // from being resumed again, which would throw.
                            if (continuation.isActive) continuation.resumeWith(Result.success(PHResult.Failure(e)))
                        }
                    }
                }
            } catch (e: Exception) {
                log.write(Log.ERROR, e, "AdManager: Failed to load rewarded ad")
                PHResult.Failure(e)
            }
            val stats = AdStats.instance()
            // The elapsed time covers the main-thread switch and is reported for failed loads too.
            Analytics.report(AdLoadEvent(System.currentTimeMillis() - startTimeMs, stats))
            _reward.value = adResult
            if (adResult is PHResult.Success) {
                callback?.onSuccess()
            } else if (callback != null) {
                // Any result other than Success is treated as Failure, and a missing message
                // becomes an empty string reported with code -1.
                val msg = (adResult as PHResult.Failure).error?.message ?: ""
                callback.onFailure(AdLoadError(-1, msg, "undefined", null))
            }
        }
    }

    override fun showRewardedAd(
        application: Application,
        adRequest: AdRequest,
        activity: Activity,
        listener: OnUserEarnedRewardListener,
        callback: FullScreenContentCallback
    ) {
        // Activities that are not LifecycleOwner get no show and no callback.
        if (activity !is LifecycleOwner) return
        activity.lifecycleScope.launch {
            // If no load has run yet, the holder is null and nothing is shown.
            rewardedAdHolder?.show(callback, listener)
        }
    }
}

/*
 * Adapts AppLovin's rewarded listener to the app's types. Load results resume a waiting coroutine.
 * Display, click, reward, hide and display-failure events go to whatever callback and reward
 * listener RewardedAdHolder holds at that moment.
 */
package app.ads

import ads.AdError
import android.app.Activity
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import util.PHResult

/**
 * Resumes the waiting load with the holder once maxRewardedAd has loaded, or with a failure. Later
 * events of the ad go to the listeners of the holder's current show. The activity is the one the
 * load was started for.
 */
class RewardedAdLoadListener(
    private val continuation: CancellableContinuation<PHResult<*>>,
    private val holder: RewardedAdHolder,
    private val maxRewardedAd: MaxRewardedAd,
    @Suppress("unused") private val activity: Activity
) : MaxRewardedAdListener {

    override fun onAdLoaded(ad: MaxAd) {
        // Set before resuming, so the coroutine that wakes can call holder.show at once; the
        // success value is the holder, not the MaxAd.
        holder.rewardedAd = maxRewardedAd
        // A cancelled load is not resumed again.
        if (continuation.isActive) continuation.resume(PHResult.Success(holder))
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        if (continuation.isActive) continuation.resume(PHResult.Failure(Exception(error.message)))
    }

    override fun onAdDisplayed(ad: MaxAd) {
        // One display yields both the shown and the impression event, in that order; with no show
        // registered, the null-safe calls drop them.
        holder.callback?.onAdShowedFullScreenContent()
        holder.callback?.onAdImpression()
    }

    override fun onAdClicked(ad: MaxAd) {
        holder.callback?.onAdClicked()
    }

    override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
        holder.rewardListener?.onUserEarnedReward(reward.amount)
    }

    override fun onAdHidden(ad: MaxAd) {
        holder.callback?.onAdDismissedFullScreenContent()
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        // Keeps AppLovin's error code with the domain applovin, unlike the -1 and undefined that
        // RewardedAdHolder uses when no ad is ready.
        holder.callback?.onAdFailedToShowFullScreenContent(AdError(error.code, error.message, "applovin"))
    }
}

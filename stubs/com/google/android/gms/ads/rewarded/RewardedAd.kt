// Stands in for Google Mobile Ads' rewarded ad.
package com.google.android.gms.ads.rewarded

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.answerLoad
import com.google.android.gms.ads.runShow

class RewardItem(val amount: Int, val type: String)

abstract class RewardedAdLoadCallback {
    open fun onAdLoaded(ad: RewardedAd) {}
    open fun onAdFailedToLoad(error: LoadAdError) {}
}

class RewardedAd private constructor(private val adUnitId: String) {
    private var callback: FullScreenContentCallback? = null
    private var shown = false

    fun setFullScreenContentCallback(callback: FullScreenContentCallback?) {
        this.callback = callback
    }

    /** The reward is one unit. An ad shows once; a later show fails with code 1. */
    @Suppress("UNUSED_PARAMETER")
    fun show(activity: Activity, listener: OnUserEarnedRewardListener) {
        if (shown) {
            callback?.onAdFailedToShowFullScreenContent(AdError(1, "The ad has already been shown", "com.google.android.gms.ads"))
            return
        }
        shown = true
        // The activity goes unused in this stub, while Google Mobile Ads presents the ad from it.
        runShow("rewarded", adUnitId, callback) { listener.onUserEarnedReward(RewardItem(1, "reward")) }
    }

    companion object {
        @Suppress("UNUSED_PARAMETER")
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: RewardedAdLoadCallback) {
            // The request is ignored here, whereas Google Mobile Ads sends its targeting with the
            // load.
            answerLoad(adUnitId, { callback.onAdLoaded(RewardedAd(adUnitId)) }, callback::onAdFailedToLoad)
        }
    }
}

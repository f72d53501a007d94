// Stands in for Google Mobile Ads: loads answer on the main looper, shows run their callbacks.
package com.google.android.gms.ads

import android.os.Handler
import android.os.Looper
import android.util.Log

open class AdError(val code: Int, val message: String, val domain: String)

class LoadAdError(code: Int, message: String, domain: String) : AdError(code, message, domain)

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

abstract class FullScreenContentCallback {
    open fun onAdClicked() {}
    open fun onAdDismissedFullScreenContent() {}
    open fun onAdFailedToShowFullScreenContent(error: AdError) {}
    open fun onAdImpression() {}
    open fun onAdShowedFullScreenContent() {}
}

fun interface OnUserEarnedRewardListener {
    fun onUserEarnedReward(reward: com.google.android.gms.ads.rewarded.RewardItem)
}

/** Answers a load on the main looper: loaded, or failed (invalid request) for an empty ad unit id. */
internal fun answerLoad(adUnitId: String, loaded: () -> Unit, failed: (LoadAdError) -> Unit) {
    Handler(Looper.getMainLooper()).post {
        if (adUnitId.isEmpty()) failed(LoadAdError(1, "The ad unit id is empty", "com.google.android.gms.ads"))
        else loaded()
    }
}

/** Runs a show's full-screen callbacks in order, with the reward (if any) before the dismissal. */
internal fun runShow(format: String, adUnitId: String, callback: FullScreenContentCallback?, reward: (() -> Unit)?) {
    Log.i("Ads", "AdMob $format ad shown: $adUnitId")
    // Every callback runs at once inside the show call, unlike Google Mobile Ads, which displays
    // the ad and calls each as it happens.
    callback?.onAdShowedFullScreenContent()
    callback?.onAdImpression()
    reward?.invoke()
    callback?.onAdDismissedFullScreenContent()
}

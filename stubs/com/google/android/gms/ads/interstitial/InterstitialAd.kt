// Stands in for Google Mobile Ads' interstitial ad.
package com.google.android.gms.ads.interstitial

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.answerLoad
import com.google.android.gms.ads.runShow

abstract class InterstitialAdLoadCallback {
    open fun onAdLoaded(ad: InterstitialAd) {}
    open fun onAdFailedToLoad(error: LoadAdError) {}
}

class InterstitialAd private constructor(private val adUnitId: String) {
    var fullScreenContentCallback: FullScreenContentCallback? = null

    @Suppress("UNUSED_PARAMETER")
    fun show(activity: Activity) {
        // A repeated show here runs the callbacks again; Google Mobile Ads fails a reused ad
        // through onAdFailedToShowFullScreenContent.
        runShow("interstitial", adUnitId, fullScreenContentCallback, null)
    }

    companion object {
        @Suppress("UNUSED_PARAMETER")
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: InterstitialAdLoadCallback) {
            answerLoad(adUnitId, { callback.onAdLoaded(InterstitialAd(adUnitId)) }, callback::onAdFailedToLoad)
        }
    }
}

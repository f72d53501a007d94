// Stands in for AppLovin MAX's rewarded ad: loads answer on the main looper, shows run the listener.
package com.applovin.mediation.ads

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener

class MaxRewardedAd private constructor(private val adUnitId: String) {
    private var listener: MaxRewardedAdListener? = null
    private var revenueListener: MaxAdRevenueListener? = null
    private var loaded: MaxAd? = null

    val isReady: Boolean get() = loaded != null

    fun setListener(listener: MaxRewardedAdListener) {
        this.listener = listener
    }

    fun setRevenueListener(listener: MaxAdRevenueListener) {
        revenueListener = listener
    }

    /** Loaded, or failed for an empty ad unit id, on the main looper. */
    fun loadAd() {
        Handler(Looper.getMainLooper()).post {
            if (adUnitId.isEmpty()) {
                listener?.onAdLoadFailed(adUnitId, MaxError(-1, "The ad unit id is empty"))
            } else {
                val ad = Ad(adUnitId)
                loaded = ad
                listener?.onAdLoaded(ad)
            }
        }
    }

    /**
     * Displays the loaded ad once: displayed, revenue paid (nothing is earned here, so 0), one unit
     * of reward, hidden.
     */
    fun showAd() {
        val ad = loaded ?: return run { listener?.onAdDisplayFailed(Ad(adUnitId), MaxError(-1, "The ad is not ready")) }
        loaded = null
        Log.i("Ads", "AppLovin rewarded ad shown: $adUnitId")
        // Nothing is put on screen: every callback runs at once in this call with zero revenue,
        // unlike MAX, which displays the ad and reports each event and its revenue as it happens.
        listener?.onAdDisplayed(ad)
        revenueListener?.onAdRevenuePaid(ad)
        listener?.onUserRewarded(ad, MaxReward(1, "reward"))
        listener?.onAdHidden(ad)
    }

    private class Ad(override val adUnitId: String) : MaxAd {
        override val networkName = "AppLovin"
        override val revenue = 0.0
    }

    companion object {
        @Suppress("UNUSED_PARAMETER")
        fun getInstance(adUnitId: String, activity: Activity) = MaxRewardedAd(adUnitId)
    }
}

// Stands in for AppLovin MAX's ad, error, reward and listener types.
package com.applovin.mediation

interface MaxAd {
    val adUnitId: String
    val networkName: String
    /** Revenue of the impression in US dollars. */
    val revenue: Double
}

class MaxError(val code: Int, val message: String)

class MaxReward(val amount: Int, val label: String)

fun interface MaxAdRevenueListener {
    fun onAdRevenuePaid(ad: MaxAd)
}

interface MaxRewardedAdListener {
    fun onAdLoaded(ad: MaxAd)
    fun onAdLoadFailed(adUnitId: String, error: MaxError)
    fun onAdDisplayed(ad: MaxAd)
    fun onAdClicked(ad: MaxAd)
    fun onUserRewarded(ad: MaxAd, reward: MaxReward)
    fun onAdHidden(ad: MaxAd)
    fun onAdDisplayFailed(ad: MaxAd, error: MaxError)
}

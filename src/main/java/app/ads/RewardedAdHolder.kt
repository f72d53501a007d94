/*
 * Bridges one AppLovin rewarded ad to the app's show callbacks. show() parks the caller's callback
 * and reward listener in the public fields before starting the ad, and RewardedAdLoadListener
 * reads those fields when the ad's later events arrive.
 */
package app.ads

import ads.AdError
import ads.FullScreenContentCallback
import ads.OnUserEarnedRewardListener
import com.applovin.mediation.ads.MaxRewardedAd

/**
 * Holds one AppLovin rewarded ad and the listeners of its show. RewardedAdLoadListener sets the ad
 * once it has loaded and hands the show's events on to the listeners.
 */
class RewardedAdHolder {
    var rewardedAd: MaxRewardedAd? = null
    var callback: FullScreenContentCallback? = null
    var rewardListener: OnUserEarnedRewardListener? = null

    /**
     * An ad that has not loaded, or was already shown, is reported as a show failure with code -1.
     */
    fun show(callback: FullScreenContentCallback, listener: OnUserEarnedRewardListener) {
        val ad = rewardedAd
        if (ad == null || !ad.isReady) {
            callback.onAdFailedToShowFullScreenContent(AdError(-1, "The rewarded ad is not loaded", "undefined"))
            return
        }
        // Stored before showAd so that events fired during the show find the listeners; a refused
        // show leaves the previous listeners in place.
        this.callback = callback
        rewardListener = listener
        ad.showAd()
    }
}

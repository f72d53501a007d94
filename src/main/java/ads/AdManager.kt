/*
 * Contract for a rewarded ad provider, in which a show goes through the same AdRequest as the load
 * before it.
 */
package ads

import android.app.Activity
import android.app.Application

/**
 * A rewarded ad provider: loads one rewarded ad, then shows it with the reward and full-screen
 * events handed to the given listener and callback.
 */
interface AdManager {
    /**
     * callback is nullable, so a load may be started with nobody waiting on its outcome.
     */
    fun loadRewardedAd(activity: Activity, adRequest: AdRequest, shouldReload: Boolean, callback: PremiumCallback?)

    fun showRewardedAd(
        application: Application,
        adRequest: AdRequest,
        activity: Activity,
        listener: OnUserEarnedRewardListener,
        callback: FullScreenContentCallback
    )
}

/*
 * Receives only the reward amount, which both the AdMob and the AppLovin paths pass through.
 */
package ads

/**
 * Told when the user has watched a rewarded ad far enough to earn its reward.
 */
interface OnUserEarnedRewardListener {
    fun onUserEarnedReward(amount: Int)
}

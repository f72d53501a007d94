/*
 * Wraps the app's listener in AdMob's reward interface; only the RewardItem amount crosses over,
 * and its type is not passed on.
 */
package rewards

import ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem

/**
 * Hands the AdMob reward on to the app's listener as its amount.
 */
class RewardListenerAdapter(
    private val listener: OnUserEarnedRewardListener
) : com.google.android.gms.ads.OnUserEarnedRewardListener {

    override fun onUserEarnedReward(reward: RewardItem) {
        listener.onUserEarnedReward(reward.amount)
    }
}

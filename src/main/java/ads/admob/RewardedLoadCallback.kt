/*
 * Bridges the AdMob rewarded load callback to a suspended coroutine. Whichever of onAdLoaded or
 * onAdFailedToLoad fires resumes the continuation with a PHResult. requestConfig supplies only the
 * ad unit id for the log lines.
 */
package ads.admob

import android.app.Activity
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import log.TimberLoggerProperty
import util.PHResult

/**
 * Resumes the waiting load with the loaded ad, or with a failure carrying the load error's
 * message. The activity is the one the load was started for.
 */
class RewardedLoadCallback(
    private val continuation: CancellableContinuation<PHResult<RewardedAd>>,
    private val requestConfig: AdRequestConfig,
    @Suppress("unused") private val activity: Activity
) : RewardedAdLoadCallback() {

    private val log by TimberLoggerProperty("PremiumHelper")

    override fun onAdLoaded(ad: RewardedAd) {
        log.info("AdManager: Rewarded ad loaded: (${requestConfig.adUnitId})")
        // A cancelled load is not resumed again.
        if (continuation.isActive) continuation.resume(PHResult.Success(ad))
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        log.info("AdManager: Rewarded ad failed to load: (${requestConfig.adUnitId}) ${error.message}")
        // Only the message of the LoadAdError is kept; its code and domain do not reach the
        // resumed coroutine.
        if (continuation.isActive) continuation.resume(PHResult.Failure(Exception(error.message)))
    }
}

/*
 * Open base class with empty handlers. RewardedAdHolder and RewardedAdLoadListener call it, the
 * holder with code -1 when no ad is ready.
 */
package ads

/**
 * Receives the events of one full-screen ad show. Every event is optional, so callers override
 * only the ones they need.
 */
open class FullScreenContentCallback {
    open fun onAdDismissedFullScreenContent() {}
    open fun onAdFailedToShowFullScreenContent(adError: AdError) {}
    open fun onAdShowedFullScreenContent() {}
    open fun onAdImpression() {}
    open fun onAdClicked() {}
}

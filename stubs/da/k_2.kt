// Stands in for the premium-helper library's ad callback names: each is the app's own ads type.
package da

typealias k_2 = ads.FullScreenContentCallback
typealias AdCallback = ads.FullScreenContentCallback
typealias i_2 = ads.AdError
typealias AdFailure = ads.AdError
typealias m_2 = ads.OnUserEarnedRewardListener
typealias AdRequest = ads.AdRequest

/*
 * Carries the ad unit id that a rewarded ad load is requested with.
 */
package ads.admob

class AdRequestConfig(
    val adUnitId: String
)

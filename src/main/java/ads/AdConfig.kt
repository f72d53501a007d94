/*
 * Names the ad formats that AdRequest turns into ad unit ids.
 */
package ads

object AdConfig {
    /**
     * The ad formats that have their own ad unit id.
     */
    enum class Type { INTERSTITIAL, REWARDED }
}

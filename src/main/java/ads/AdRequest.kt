package ads

/**
 * Resolves the ad unit id of each format. The ids are looked up on every call, so a changed
 * configuration applies to the next load.
 */
class AdRequest(private val adUnitIds: (AdConfig.Type) -> String) {

    /**
     * One id is configured per format: the two flags select no other unit.
     */
    @Suppress("UNUSED_PARAMETER")
    fun getAdUnitId(type: AdConfig.Type, nativeOnly: Boolean, reload: Boolean): String = adUnitIds(type)
}

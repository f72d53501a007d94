/*
 * Process-wide totals: the private constructor and the eager INSTANCE leave exactly one, which
 * Analytics.report updates.
 */
package stats

/**
 * Totals of the ad loads reported in this process.
 */
class AdStats private constructor() {
    var loadCount = 0
    var totalLoadTimeMs = 0L

    companion object {
        private val INSTANCE = AdStats()

        @JvmStatic
        fun instance(): AdStats = INSTANCE
    }
}

package ads

/**
 * An ad failure as the app sees it: code -1 and the domain "undefined" mark a failure that came
 * from a load rather than from the ad network.
 */
open class AdError(
    val code: Int,
    val message: String,
    val domain: String
)

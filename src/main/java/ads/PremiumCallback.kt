/*
 * Load outcome callback, in which a failure arrives as an AdLoadError with an optional cause.
 */
package ads

/**
 * Told how an ad load ended.
 */
interface PremiumCallback {
    fun onSuccess()
    fun onFailure(error: AdLoadError)
}

package ads

/**
 * A failed ad load, passed to PremiumCallback.onFailure; cause is the error behind it, if any.
 */
class AdLoadError(
    code: Int,
    message: String,
    domain: String,
    val cause: Throwable?
) : AdError(code, message, domain)

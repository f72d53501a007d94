// Stands in for the premium-helper library's configuration and its value repositories.
package ma

/**
 * A source of string values by key.
 */
interface a_2 {
    fun value(key: String): String?

    companion object a_3 {
        /**
         * The repository's value for [key], or [default] when it has none.
         */
        fun a(repository: a_2, key: String, default: String): String = repository.value(key) ?: default
    }
}

/**
 * The configuration the Application gives. A JVM system property of a key's name stands in for a
 * remote value and wins over the given one (e.g. -Dstorage_base_url=http://127.0.0.1:8000/).
 */
class b_2(vararg values: Pair<Key<*>, Any>) : a_2 {

    class Key<T>(val name: String, val default: T)

    private val values = values.associate { (key, value) -> key.name to value.toString() }

    override fun value(key: String): String? = System.getProperty(key) ?: values[key]

    /**
     * The value of a Boolean or String key, or the key's default.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> g(key: Key<T>): T {
        val value = value(key.name) ?: return key.default
        return (if (key.default is Boolean) value.toBoolean() else value) as T
    }

    /**
     * The value of an enum key, by constant name, or the key's default.
     */
    fun <E : Enum<E>> f(key: Key<E>): E =
        key.default.declaringJavaClass.enumConstants.firstOrNull { it.name == value(key.name) } ?: key.default

    companion object {
        /** Offer rating when the main screen is left. */
        val C = Key("rate_on_exit", false)
        val w = Key("rate_mode", xa.e_2.b_2.VALIDATE_INTENT)
        val z = Key("privacy_url", "")
        val y = Key("terms_url", "")
        /** "admob" or "applovin": the rewarded ad provider. */
        val ADS_PROVIDER = Key("ads_provider", "admob")
        val REWARDED_AD_UNIT = Key("rewarded_ad_unit", "")
        val INTERSTITIAL_AD_UNIT = Key("interstitial_ad_unit", "")
    }
}

/*
 * Class-keyed lookup in which get and getAll are served by the single and set providers.
 */
package components

/** Looks components up by class through their providers. */
interface ComponentLookup {
    fun get(c: Class<*>): Any?

    fun getAll(c: Class<*>): Set<*>

    /** The provider of one component of class [c], or null when none is registered. */
    fun getProvider(c: Class<*>): Provider?

    /** The provider of the set of all components of class [c]. */
    fun getSetProvider(c: Class<*>): Provider

    /**
     * A fun interface, so providers can be written as lambdas, as DivViewBinderTest does.
     */
    fun interface Provider {
        fun get(): Any?
    }
}

// Stand-in for the ad SDK's value and list validators.
package j9

/** Checks one value. */
fun interface v_2<T> {
    fun c(o: T): Boolean
}

/** Checks a list of values. */
fun interface j_2<T> {
    fun isValid(list: List<T>): Boolean
}

// Stand-in for the media library's value and list validators.
package validation

/** Checks one value; a value of the wrong type throws. */
interface ValueValidator {
    fun validateValue(value: Any?): Boolean
}

/** Checks a list of values. */
interface ListValidator {
    fun isValid(list: List<*>): Boolean
}

// Stands in for the premium-helper library's initialization result.
package premium

sealed class InitializationResult<out T> {
    class Success<out T>(val value: T) : InitializationResult<T>()
    class Failure(val error: Throwable) : InitializationResult<Nothing>()
}

/*
 * Failure extends PHResult<Nothing>, so covariance lets it stand in for any PHResult<T>.
 */
package util

/**
 * The outcome of an ad load: the loaded value, or the error that stopped it.
 */
sealed class PHResult<out T> {
    class Success<out T>(val value: T) : PHResult<T>()
    class Failure(val error: Throwable?) : PHResult<Nothing>()
}

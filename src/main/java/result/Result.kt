/*
 * Each case fixes its unused side to Nothing, so by covariance Success(1) fits any Result<E, Int>;
 * fold turns both cases into one type R.
 */
package result

/**
 * The outcome of an operation: either the value it produced or the error it failed with.
 */
sealed class Result<out E, out T> {

    data class Success<out T>(val value: T) : Result<Nothing, T>()

    data class Failure<out E>(val error: E) : Result<E, Nothing>()

    /** The value of [onFailure] for a failure, of [onSuccess] for a success. */
    fun <R> fold(onFailure: (E) -> R, onSuccess: (T) -> R): R = when (this) {
        is Success -> onSuccess(value)
        is Failure -> onFailure(error)
    }
}

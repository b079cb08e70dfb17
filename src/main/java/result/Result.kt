package result

/**
 * The outcome of an operation: either the value it produced or the error it failed with.
 */
sealed class Result<out E, out T> {

    data class Success<out T>(val value: T) : Result<Nothing, T>()

    data class Failure<out E>(val error: E) : Result<E, Nothing>()
}

/*
 * A when over this class must cover three cases; only Partial has both sides, so a screen can keep
 * showing the older value while it reports the refresh error.
 */
package resource

/**
 * A loaded value together with the error of the last refresh: Success holds only the value,
 * Failure only the error (nothing usable was loaded yet), Partial the error next to the value
 * that was loaded before it.
 */
sealed class Resource<out E, out T> {

    data class Success<out E, out T>(val value: T) : Resource<E, T>()

    data class Failure<out E, out T>(val value: E) : Resource<E, T>()

    data class Partial<out E, out T>(val left: E, val rightValue: T) : Resource<E, T>()
}

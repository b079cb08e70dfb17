/*
 * Has two cases, Some wrapping a value and the single None object. getOrNull turns either back
 * into a nullable, and component1 and resolve both delegate to it.
 */
package app.extensions

/**
 * A value that may be absent, usable where null is not allowed (for example as an Rx item).
 */
sealed class Optional<out T> {

    /**
     * When T is nullable, Some can wrap null, and getOrNull then returns null as well.
     */
    data class Some<out T>(val value: T) : Optional<T>()

    object None : Optional<Nothing>() {
        override fun toString(): String = "None"
    }

    /**
     * The wrapped value, or null for None.
     */
    fun getOrNull(): T? = when (this) {
        is Some -> value
        None -> null
    }

    /** The wrapped value or null, for destructuring `val (value) = optional`. */
    open operator fun component1(): T? = getOrNull()

    /** The wrapped value, or null for None. */
    fun resolve(): T? = getOrNull()
}

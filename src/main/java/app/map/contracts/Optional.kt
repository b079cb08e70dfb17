/*
 * A three-state holder that tells a missing value apart from one not yet loaded; getOrNull turns
 * both absent states into null.
 */
package app.map.contracts

sealed class Optional<out T : Any> {
    fun getOrNull() = when (this) {
        is Unavailable -> null
        is Uninitialized -> null
        is Value -> this.value
    }

    companion object {
        /**
         * This never returns Uninitialized: null maps to Unavailable.
         */
        fun <T : Any> of(value: T?) = value?.let { Value(it) } ?: Unavailable
    }

    data object Unavailable : Optional<Nothing>()

    data object Uninitialized : Optional<Nothing>()

    data class Value<T : Any>(val value: T) : Optional<T>()
}

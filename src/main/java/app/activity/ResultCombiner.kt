package app.activity

import io.reactivex.functions.BiFunction

// Rethrows a failure carried by the second value, otherwise passes the first value through.
class ResultCombiner : BiFunction<Any, Any, Any> {
    /**
     * Throws ClassCastException if u is not a Result.
     */
    override fun apply(t: Any, u: Any): Any =
        t.also { (u as Result<*>).getOrThrow() }
}

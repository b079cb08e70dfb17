package com.quavedor.feature.map

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/** Observer backed by a function; two instances are equal when they wrap the same function. */
internal class FunctionObserver<T>(
    private val function: (T?) -> Unit
) : Observer<T>,
    FunctionAdapter {

    override fun getFunctionDelegate(): kotlin.Function<*> = function

    override fun onChanged(value: T) {
        function.invoke(value)
    }

    /**
     * Equality is by the wrapped function, so a second observer built around the same lambda
     * counts as equal to the first.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> &&
            other is FunctionAdapter &&
            getFunctionDelegate() == other.getFunctionDelegate()
    }

    /**
     * Hashes the delegate to stay consistent with equals.
     */
    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}

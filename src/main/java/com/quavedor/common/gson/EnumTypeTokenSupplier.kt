/*
 * Supplies the TypeToken for a class as a function, so it can serve as a lazy initializer.
 */
package com.quavedor.common.gson

import com.google.gson.reflect.TypeToken

internal class EnumTypeTokenSupplier<T>(private val type: Class<T>) : () -> TypeToken<T> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() = TypeToken.get(type)
}

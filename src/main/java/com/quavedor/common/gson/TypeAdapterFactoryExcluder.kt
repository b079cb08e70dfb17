/*
 * Wraps a factory so that it declines types assignable to any excluded type. On a match, create
 * returns null and Gson tries later factories; otherwise the wrapped factory answers.
 */
package com.quavedor.common.gson

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken

/**
 * Excludes TypeToken from TypeAdapterFactory
 */
class TypeAdapterFactoryExcluder(
    private val typeAdapterFactory: TypeAdapterFactory,
    private vararg val excludeTypes: TypeToken<*>
) : TypeAdapterFactory {

    override fun <T> create(gson: Gson?, type: TypeToken<T>): TypeAdapter<T>? {
        excludeTypes.forEach {
            if (it.rawType.isAssignableFrom(type.rawType)) {
                return null
            }
        }
        return typeAdapterFactory.create(gson, type)
    }
}

package com.quavedor.common.gson

import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken

/**
 * Extension for TypeAdapterFactory, so we can exclude concrete type
 */
fun TypeAdapterFactory.exclude(
    vararg excludeTypes: TypeToken<*>
): TypeAdapterFactoryExcluder = TypeAdapterFactoryExcluder(
    this,
    *excludeTypes
)

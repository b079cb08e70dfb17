/*
 * Registers every given type adapter factory on the builder, returning it for chaining.
 */
package app.extensions

import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapterFactory

fun GsonBuilder.registerAdapterFactories(
    factories: Collection<TypeAdapterFactory>
): GsonBuilder {

    factories.forEach {
        registerTypeAdapterFactory(it)
    }

    return this
}

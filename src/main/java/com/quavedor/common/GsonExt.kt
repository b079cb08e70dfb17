/*
 * Adapts a Gson TypeAdapter for R into one for T by converting after each read and before each
 * write.
 */
package com.quavedor.common

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

fun <T, R> mapAdapterResult(
    beforeWrite: (T?) -> R?,
    delegate: TypeAdapter<R>,
    afterRead: (R?) -> T?
): TypeAdapter<T> = object : TypeAdapter<T>() {
    // Nulls from the delegate reach afterRead too, so afterRead chooses the result for them.
    override fun read(reader: JsonReader?): T? {
        return delegate.read(reader).let { afterRead(it) }
    }

    override fun write(writer: JsonWriter?, value: T?) {
        beforeWrite(value).let { delegate.write(writer, it) }
    }
}

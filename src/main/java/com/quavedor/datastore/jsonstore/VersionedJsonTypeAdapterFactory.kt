package com.quavedor.datastore.jsonstore

import app.api.VersionedJson
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/** [TypeAdapterFactory] that handles versioned json types.
 *
 * Values are written with null serialization enabled, so that null fields are kept in the
 * output.
 */
internal object VersionedJsonTypeAdapterFactory: TypeAdapterFactory {

    /**
     * Every requested type is cast to VersionedJson, so this factory must only be registered where
     * it is given VersionedJson types.
     */
    override fun <T : Any> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T> {
      // The cast is unchecked; a type that is not VersionedJson fails only later, when the
      // delegate is used.
      @Suppress("UNCHECKED_CAST")
      val delegate: TypeAdapter<VersionedJson<*>> = gson.getDelegateAdapter(this,
        type as TypeToken<VersionedJson<*>>)
      @Suppress("UNCHECKED_CAST")
      return VersionedJsonTypeAdapter(delegate) as TypeAdapter<T>
    }

    /**
     * Reads through the delegate and writes with null serialization enabled, restoring the
     * writer's previous setting afterwards.
     */
    class VersionedJsonTypeAdapter(private val delegate: TypeAdapter<VersionedJson<*>>): TypeAdapter<VersionedJson<*>>() {
        override fun read(reader: JsonReader): VersionedJson<*> {
            return delegate.read(reader)
        }

        override fun write(writer: JsonWriter, value: VersionedJson<*>) {
            // Remember the caller's setting so that writing one versioned value does not change
            // how the rest of the document is written.
            val restore = writer.serializeNulls
            try {
                // Null fields must stay in the output, so a stored field that is null is written
                // out instead of being dropped.
                writer.serializeNulls = true
                delegate.write(writer, value)
            } finally {
                // Runs even if the delegate throws, so the writer is never left with null
                // serialization switched on.
                writer.serializeNulls = restore
            }
        }
    }

}

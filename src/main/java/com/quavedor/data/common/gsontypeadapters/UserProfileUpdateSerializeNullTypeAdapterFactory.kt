/*
 * Makes Gson write explicit nulls for ProfileUpdate and its subclasses, leaving reading and every
 * other type unchanged. The adapter delegates both directions to Gson's next adapter for
 * ProfileUpdate, looked up on first use. Its only change is to the writer's serializeNulls setting
 * around the write.
 */
package com.quavedor.data.common.gsontypeadapters

import com.quavedor.data.profile.model.ProfileUpdate
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class UserProfileUpdateSerializeNullTypeAdapterFactory : TypeAdapterFactory {

    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        if (!ProfileUpdate::class.java.isAssignableFrom(type.rawType)) {
            return null
        }

        @Suppress("UNCHECKED_CAST")
        return ProfileUpdateTypeAdapter(gson).nullSafe() as TypeAdapter<T>
    }

    inner class ProfileUpdateTypeAdapter(
        private val gson: Gson,
    ) : TypeAdapter<ProfileUpdate>() {

        private val delegateLazy = lazy {
            gson.getDelegateAdapter(
                this@UserProfileUpdateSerializeNullTypeAdapterFactory,
                object : TypeToken<ProfileUpdate>() {},
            )
        }

        private val delegate: TypeAdapter<ProfileUpdate> by delegateLazy

        override fun read(reader: JsonReader?): ProfileUpdate {
            return delegate.read(reader)
        }

        override fun write(out: JsonWriter, value: ProfileUpdate) {
            // Null fields are emitted as "key": null instead of being omitted. The previous
            // setting is restored in finally, even if the delegate throws, so output written after
            // this object keeps the writer's own behaviour.
            val originalIsSerializeNullValue = out.serializeNulls
            out.serializeNulls = true
            try {
                delegate.write(out, value)
            } finally {
                out.serializeNulls = originalIsSerializeNullValue
            }
        }
    }
}

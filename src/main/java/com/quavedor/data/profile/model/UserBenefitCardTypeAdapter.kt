/*
 * Wraps Gson's default handling of UserBenefitCard so that a card whose type comes back null is
 * dropped. create matches only that class, takes the next adapter past this factory, and hands it
 * to a filter adapter. The filter adapter passes writes straight through and only checks reads.
 */
package com.quavedor.data.profile.model

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

internal class UserBenefitCardTypeAdapter : TypeAdapterFactory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        if (type.rawType != UserBenefitCard::class.java) {
            return null
        }
        // getDelegateAdapter skips this factory, so the delegate is the adapter Gson would
        // otherwise choose, and create is not entered again for the same type.
        val delegate = gson.getDelegateAdapter(this, type) as TypeAdapter<UserBenefitCard>
        return BenefitCardNullFilterAdapter(
            delegate = delegate
        ) as TypeAdapter<T>
    }

    // Reads the card with the default adapter and returns null when its type could not be read.
    private class BenefitCardNullFilterAdapter(
        private val delegate: TypeAdapter<UserBenefitCard>
    ) : TypeAdapter<UserBenefitCard>() {
        override fun write(out: JsonWriter, value: UserBenefitCard) = delegate.write(out, value)
        override fun read(reader: JsonReader): UserBenefitCard? =
            delegate.read(reader).apply {
                if (type == null) {
                    return null
                }
            }
    }
}

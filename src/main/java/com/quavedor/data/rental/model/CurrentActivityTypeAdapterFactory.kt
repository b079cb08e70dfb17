/*
 * Converts between a flat JSON object with optional reservation and rental fields and the sealed
 * CurrentActivity type. The factory answers with an adapter that wraps Gson's own adapter for
 * CurrentActivityApiModel. Reading decodes that model first and then picks a subclass. Writing
 * builds a model from the subclass and hands it to the same delegate.
 */
package com.quavedor.data.rental.model

import com.quavedor.data.rental.model.CurrentActivity.None
import com.quavedor.data.rental.model.CurrentActivity.Rental
import com.quavedor.data.rental.model.CurrentActivity.Reservation

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class CurrentActivityTypeAdapterFactory: TypeAdapterFactory {

    @Suppress("UNCHECKED_CAST")
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        return when {
            type.rawType.isAssignableFrom(CurrentActivity::class.java) -> {
                // getDelegateAdapter skips this factory when it resolves the model adapter, so
                // reading the model cannot loop back here.
                CurrentActivityTypeAdapter(gson.getDelegateAdapter(this, CurrentActivityApiModelTypeToken()))
            }
            else -> null
        } as TypeAdapter<T>?
    }

    private class CurrentActivityTypeAdapter(private val currentActivityApiModelAdapter: TypeAdapter<CurrentActivityApiModel>)
        : TypeAdapter<CurrentActivity>() {

        override fun read(reader: JsonReader): CurrentActivity {
            val currentActivityApiModel = currentActivityApiModelAdapter.read(reader)
            // A reservation takes precedence over a rental
            return when {
                // When both fields are present the result is Reservation and the rental status is
                // dropped, and an empty object {} gives None.
                currentActivityApiModel.reservation != null -> {
                    Reservation(currentActivityApiModel.reservation)
                }
                currentActivityApiModel.rental != null -> {
                    Rental(currentActivityApiModel.rental)
                }
                else -> None
            }
        }

        override fun write(out: JsonWriter, value: CurrentActivity) {
            currentActivityApiModelAdapter.write(out, when (value) {
                // None writes a model with both fields null, which read maps back to None.
                None -> CurrentActivityApiModel()
                is Reservation -> CurrentActivityApiModel(reservation = value.status)
                is Rental -> CurrentActivityApiModel(rental = value.status)
            })
        }

    }

}

/*
 * Converts ReservationStatus to and from the API JSON by way of the private ReservationStatusDto.
 * Reads parse a DTO with Gson's next adapter for that class and map it to the model, and writes
 * map the model back to a DTO. expires_in goes through DurationSecondsTypeAdapter, and a missing
 * measure time is filled from the device clock.
 */
package com.quavedor.data.common.gsontypeadapters

import com.quavedor.data.configuration.model.NudgeType
import com.quavedor.data.offer.contract.OfferContract
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import app.rental.ReservationStatus
import org.threeten.bp.Duration
import app.vehicle.SimpleVehicle

class ReservationStatusApiToLocalTimeTypeAdapterFactory : TypeAdapterFactory {

    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        if (type.rawType == ReservationStatus::class.java) {
            // nullSafe turns a JSON null into a null result and writes a null ReservationStatus as
            // null, so the adapter methods only see real values.
            return ReservationStatusLocalTimeAdapter(gson).nullSafe() as TypeAdapter<T>
        }
        return null
    }

    /**
     * measure_time is the only nullable field, and every other field maps directly onto a
     * ReservationStatus property.
     */
    private data class ReservationStatusDto(
        @SerializedName("id") val id: String,
        @SerializedName("system_id") val systemId: String,
        @JsonAdapter(DurationSecondsTypeAdapter::class)
        @SerializedName("expires_in") val expiresIn: Duration,
        @SerializedName("measure_time") val systemMillisTimeOfMeasure: Long?,
        @SerializedName("vehicle") val vehicle: SimpleVehicle,
        @SerializedName("offer_contracts") val offerContracts: List<OfferContract>,
        @SerializedName("allowed_vehicle_actions") val allowedVehicleActions: Set<NudgeType>,
    ) {
        fun toReservationStatus(): ReservationStatus {
            // A missing or null measure_time falls back to the current device time. For example,
            // parsing at 8000 ms without that key yields measuredAtMillis 8000.
            return ReservationStatus(
                reservationId = id,
                systemId = systemId,
                measuredAtMillis = systemMillisTimeOfMeasure ?: System.currentTimeMillis(),
                expiresIn = expiresIn,
                vehicle = vehicle,
                offerContracts = offerContracts,
                allowedVehicleActions = allowedVehicleActions,
            )
        }

        // The string form is labelled with the API model's name.
        override fun toString(): String {
            return "ReservationStatus(id=$id, systemId=$systemId, expiresIn=$expiresIn, " +
                "systemMillisTimeOfMeasure=$systemMillisTimeOfMeasure, vehicle=$vehicle, " +
                "offerContracts=$offerContracts, allowedVehicleActions=$allowedVehicleActions)"
        }
    }

    private inner class ReservationStatusLocalTimeAdapter(gson: Gson) : TypeAdapter<ReservationStatus>() {
        /**
         * The DTO adapter is looked up on first use, and the factory is passed so Gson skips past
         * it to the next adapter for the DTO class.
         */
        private val delegateLazy = lazy {
            gson.getDelegateAdapter(
                this@ReservationStatusApiToLocalTimeTypeAdapterFactory,
                TypeToken.get(ReservationStatusDto::class.java),
            )
        }

        private val delegate: TypeAdapter<ReservationStatusDto> by delegateLazy

        override fun read(reader: JsonReader): ReservationStatus {
            return delegate.read(reader).toReservationStatus()
        }

        override fun write(out: JsonWriter, value: ReservationStatus) {
            delegate.write(out, value.toDto())
        }
    }

    /**
     * measuredAtMillis is always written back as measure_time, so re-reading keeps the recorded
     * time rather than using the fallback clock.
     */
    private fun ReservationStatus.toDto(): ReservationStatusDto {
        return ReservationStatusDto(
            id = reservationId,
            systemId = systemId,
            expiresIn = expiresIn,
            systemMillisTimeOfMeasure = measuredAtMillis,
            vehicle = vehicle,
            offerContracts = offerContracts,
            allowedVehicleActions = allowedVehicleActions,
        )
    }
}

/*
 * Maps between the local RentalStatus model and the API JSON shape by routing both directions
 * through the private RentalStatusDto. The factory claims only RentalStatus. Its adapter reads a
 * DTO with Gson's next adapter for that class and converts it, and on write converts the model
 * back to a DTO first. JSON key names, the duration adapter and the measure-time fallback
 * therefore live in the DTO and its two conversion functions, which must be changed together when
 * a field is added.
 */
package com.quavedor.data.common.gsontypeadapters

import com.quavedor.data.configuration.model.NudgeType
import com.quavedor.data.offer.contract.OfferContract
import com.quavedor.data.rental.model.RentalState
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import app.rental.RentalStatus
import subscription.SubscriptionSimplified
import org.threeten.bp.Duration
import org.threeten.bp.Instant
import app.vehicle.SimpleVehicle

class RentalStatusLocalTimeTypeAdapterFactory : TypeAdapterFactory {

    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        if (type.rawType == RentalStatus::class.java) {
            // nullSafe makes a JSON null read as null and a null RentalStatus write as null, so
            // read and write below never receive null.
            return RentalStatusLocalTimeAdapter(gson).nullSafe() as TypeAdapter<T>
        }
        return null
    }

    /**
     * Mirrors the JSON keys one-to-one. measure_time and subscription are the nullable fields, and
     * duration is handled by DurationSecondsTypeAdapter instead of Gson's default handling.
     */
    private data class RentalStatusDto(
        @SerializedName("id") val id: String,
        @SerializedName("system_id") val systemId: String,
        @SerializedName("started_at") val startedAt: Instant,
        @JsonAdapter(DurationSecondsTypeAdapter::class)
        @SerializedName("duration") val duration: Duration,
        @SerializedName("state") val state: RentalState,
        @SerializedName("vehicle") val vehicle: SimpleVehicle,
        @SerializedName("measure_time") val systemMillisTimeOfMeasure: Long?,
        @SerializedName("offer_contracts") val offerContracts: List<OfferContract>,
        @SerializedName("subscription") val subscription: SubscriptionSimplified?,
        @SerializedName("allowed_vehicle_actions") val allowedVehicleActions: Set<NudgeType>,
    ) {
        fun toRentalStatus(): RentalStatus {
            // When measure_time is absent or null, the device clock at parse time is used. For
            // example, a response without it parsed at 5000 ms gets measuredAtMillis 5000.
            return RentalStatus(
                rentalId = id,
                systemId = systemId,
                measuredAtMillis = systemMillisTimeOfMeasure ?: System.currentTimeMillis(),
                duration = duration,
                state = state,
                startedAt = startedAt,
                vehicle = vehicle,
                offerContracts = offerContracts,
                subscription = subscription,
                allowedVehicleActions = allowedVehicleActions,
            )
        }

        // The string form is labelled with the API model's name.
        override fun toString(): String {
            return "RentalStatus(id=$id, systemId=$systemId, startedAt=$startedAt, duration=$duration, " +
                "state=$state, vehicle=$vehicle, systemMillisTimeOfMeasure=$systemMillisTimeOfMeasure, " +
                "offerContracts=$offerContracts, subscription=$subscription, " +
                "allowedVehicleActions=$allowedVehicleActions)"
        }
    }

    private inner class RentalStatusLocalTimeAdapter(gson: Gson) : TypeAdapter<RentalStatus>() {
        /**
         * Resolved on the first read or write rather than in the constructor. The factory instance
         * is passed so that Gson skips this factory when it looks up the DTO adapter.
         */
        private val delegateLazy = lazy {
            gson.getDelegateAdapter(
                this@RentalStatusLocalTimeTypeAdapterFactory,
                TypeToken.get(RentalStatusDto::class.java),
            )
        }

        private val delegate: TypeAdapter<RentalStatusDto> by delegateLazy

        override fun read(reader: JsonReader): RentalStatus {
            return delegate.read(reader).toRentalStatus()
        }

        override fun write(out: JsonWriter, value: RentalStatus) {
            delegate.write(out, value.toDto())
        }
    }

    /**
     * Always fills measure_time from measuredAtMillis, so a status that is written and read back
     * keeps its original measurement time instead of taking the reader's clock.
     */
    private fun RentalStatus.toDto(): RentalStatusDto {
        return RentalStatusDto(
            id = rentalId,
            systemId = systemId,
            startedAt = startedAt,
            duration = duration,
            state = state,
            vehicle = vehicle,
            systemMillisTimeOfMeasure = measuredAtMillis,
            offerContracts = offerContracts,
            subscription = subscription,
            allowedVehicleActions = allowedVehicleActions,
        )
    }
}

/*
 * Converts OfferContract to and from JSON with Gson by going through a flat API model that Gson's
 * own adapter serializes. The factory supplies the custom adapter only when the requested raw type
 * is exactly OfferContract. On write, the status is flattened into a state enum plus an optional
 * endedAt time. On read, the status is rebuilt from state and the validity dates.
 */
package com.quavedor.data.offer.contract

import com.quavedor.common.model.Money
import com.quavedor.data.offer.OfferListing
import com.quavedor.data.offer.contract.OfferContract.Status.Active
import com.quavedor.data.offer.contract.OfferContract.Status.Ended
import com.quavedor.data.offer.contract.OfferContract.Status.Upcoming
import com.quavedor.data.offer.contract.OfferContractTypeAdapterFactory.OfferContractApiModel.OfferContractState.ACTIVE
import com.quavedor.data.offer.contract.OfferContractTypeAdapterFactory.OfferContractApiModel.OfferContractState.ENDED
import com.quavedor.data.offer.contract.OfferContractTypeAdapterFactory.OfferContractApiModel.OfferContractState.UPCOMING
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import org.threeten.bp.ZonedDateTime

internal class OfferContractTypeAdapterFactory : TypeAdapterFactory {
    /**
     * Returning null for any other type makes Gson try its next factory; the match is on the exact
     * class, so subclasses of OfferContract are not handled here.
     */
    override fun <T : Any> create(gson: Gson, type: TypeToken<T?>): TypeAdapter<T>? =
        if (OfferContract::class.java != type.rawType) null
        else OfferContractTypeAdapter(gson) as TypeAdapter<T>

    // Serialized form of an offer contract; the status is flattened into state and endedAt.
    data class OfferContractApiModel(
        val id: String,
        val offer: OfferListing,
        val validFrom: ZonedDateTime,
        val validUntil: ZonedDateTime?,
        val endedAt: ZonedDateTime?,
        val state: OfferContractState,
        val remainingMonetaryBenefit: Money?,
    ) {
        enum class OfferContractState {
            /**
             * The SerializedName strings are the values on the wire, so renaming these constants
             * leaves the JSON format unchanged.
             */
            @SerializedName("upcoming")
            UPCOMING,

            @SerializedName("active")
            ACTIVE,

            @SerializedName("ended")
            ENDED,
        }
    }

    class OfferContractTypeAdapter(private val gson: Gson) : TypeAdapter<OfferContract>() {
        /**
         * The model type is not OfferContract, so this factory returns null for it and Gson's
         * regular adapter is used, with no recursion back into this class.
         */
        private val dataAdapter by lazy {
            gson.getAdapter(object : TypeToken<OfferContractApiModel>() {})
        }

        private fun toRecord(contract: OfferContract): OfferContractApiModel {
            val (validFrom, validUntil) = contract.validPeriod
            // endedAt is filled only for Ended and is null otherwise; the when over status has no
            // else branch, so adding a status subtype fails to compile until it is mapped here.
            return OfferContractApiModel(
                id = contract.id,
                offer = contract.offer,
                validFrom = validFrom,
                validUntil = validUntil,
                endedAt = (contract.status as? Ended)?.ended,
                state = when (contract.status) {
                    is Upcoming -> UPCOMING
                    is Active -> ACTIVE
                    is Ended -> ENDED
                },
                remainingMonetaryBenefit = contract.remainingMonetaryBenefit,
            )
        }

        private fun fromRecord(data: OfferContractApiModel): OfferContract =
            OfferContract(
                id = data.id,
                offer = data.offer,
                validFrom = data.validFrom,
                validUntil = data.validUntil,
                endedAt = data.endedAt,
                status = when (data.state) {
                    // Each status takes only the date it needs; for example, state "active" with
                    // validUntil null yields Active(until = null).
                    UPCOMING -> Upcoming(from = data.validFrom)
                    ACTIVE -> Active(until = data.validUntil)
                    ENDED -> Ended(until = data.validUntil, ended = data.endedAt)
                },
                remainingMonetaryBenefit = data.remainingMonetaryBenefit,
            )

        /**
         * Gson parses the model first, and fromRecord then builds the domain object; write runs
         * the same two steps in reverse.
         */
        override fun read(reader: JsonReader): OfferContract =
            dataAdapter.read(reader)
                .let(::fromRecord)

        override fun write(out: JsonWriter, value: OfferContract) {
            dataAdapter.write(out, toRecord(value))
        }
    }
}

/*
 * Models a contract on an offer whose status moves from Upcoming to Active to Ended as dates pass.
 * Gson builds it through a custom adapter factory, and Parcelize lets it cross Android components.
 * updateStatus returns either a copy or this same instance, so callers must keep its result.
 */
package com.quavedor.data.offer.contract

import android.os.Parcelable
import app.paging.Identifiable
import com.quavedor.common.model.Money
import com.quavedor.data.offer.OfferListing
import com.google.gson.annotations.JsonAdapter
import kotlinx.parcelize.Parcelize
import org.threeten.bp.ZonedDateTime

@Parcelize
@JsonAdapter(OfferContractTypeAdapterFactory::class)
data class OfferContract(

    override val id: String,
    val offer: OfferListing,
    val validFrom: ZonedDateTime,

    val validUntil: ZonedDateTime?,
    val endedAt: ZonedDateTime?,
    val status: Status,
    val remainingMonetaryBenefit: Money?

) : Identifiable, Parcelable {

    val validPeriod: Pair<ZonedDateTime, ZonedDateTime?>
        get() = validFrom to validUntil

    sealed class Status : Parcelable {

        @Parcelize
        data class Upcoming(val from: ZonedDateTime) : Status()

        @Parcelize
        data class Active(val until: ZonedDateTime?) : Status()

        @Parcelize
        data class Ended(val until: ZonedDateTime?, val ended: ZonedDateTime?) : Status()
    }

    /**
     * Returns a copy whose status is moved on according to [forDate], or this contract when it stays the same.
     */
    fun updateStatus(forDate: ZonedDateTime): OfferContract {

        return when (val status = status) {
            is Status.Upcoming -> {
                // A from equal to forDate counts as started. One call moves the status one step
                // only, so an Upcoming contract whose validUntil has already passed becomes Active
                // here.
                if (!status.from.isAfter(forDate)) {
                    copy(status = Status.Active(until = validUntil))
                } else {
                    this
                }
            }
            is Status.Active -> {
                // With no until, the contract stays Active. It ends only when until is strictly
                // before forDate.
                status.until?.let {
                    if (it.isBefore(forDate)) {
                        copy(status = Status.Ended(until = validUntil, ended = endedAt))
                    } else {
                        this
                    }
                } ?: this
            }
            is Status.Ended -> this
        }
    }
}

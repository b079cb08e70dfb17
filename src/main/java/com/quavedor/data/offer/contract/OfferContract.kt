package com.quavedor.data.offer.contract

import android.os.Parcelable
import app.paging.Identifiable
import com.quavedor.common.model.Money
import com.quavedor.data.offer.OfferListing
import com.google.gson.annotations.JsonAdapter
import kotlinx.parcelize.Parcelize
import tz.t_2

/**
 * Read from JSON through OfferContractTypeAdapterFactory. Its id is a String, unlike the Int id of
 * the offer.
 */
@Parcelize
@JsonAdapter(OfferContractTypeAdapterFactory::class)
data class OfferContract(

    override val id: String,
    val offer: OfferListing,
    val validFrom: t_2,

    val validUntil: t_2?,
    val endedAt: t_2?,
    val status: Status,
    val remainingMonetaryBenefit: Money?

) : Identifiable, Parcelable {

    /**
     * A null validUntil leaves the period open at the end.
     */
    val validPeriod: Pair<t_2, t_2?>
        get() = validFrom to validUntil

    sealed class Status : Parcelable {

        @Parcelize
        data class Upcoming(val from: t_2) : Status()

        @Parcelize
        data class Active(val until: t_2?) : Status()

        @Parcelize
        data class Ended(val until: t_2?, val ended: t_2?) : Status()
    }

    /**
     * Returns a copy whose status is moved on according to [forDate], or this contract when it stays the same.
     */
    fun updateStatus(forDate: t_2): OfferContract {

        // Status moves at most one step per call, so an Upcoming contract becomes Active but never
        // Ended in the same call. Call again to advance further.
        return when (val status = status) {
            is Status.Upcoming -> {
                if (status.from.C(forDate)) {
                    copy(status = Status.Active(until = validUntil))
                } else {
                    this
                }
            }
            is Status.Active -> {
                // An Active status with no until never ends here.
                status.until?.let {
                    if (it.D(forDate)) {
                        // ended is taken from endedAt, which may be null.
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

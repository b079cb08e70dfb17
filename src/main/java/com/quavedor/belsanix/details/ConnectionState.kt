/*
 * Models the connect screen as either in progress or idle, where idle may carry one-shot failure,
 * backup-flow or success events. The card input for the backup flow can be written to a Parcel and
 * read back.
 */
package com.quavedor.belsanix.details

import android.os.Parcel
import android.os.Parcelable
import com.quavedor.data.configuration.model.BenefitCardType
import app.extensions.SingleEvent

sealed class ConnectionState {
    data object InProgress : ConnectionState()
    data class Idle(
        val failure: SingleEvent<Throwable>? = null,
        val launchBackupFlow: SingleEvent<Idle.CardInput>? = null,
        val success: SingleEvent<Unit>? = null
    ) : ConnectionState() {
        /**
         * Wraps a bare Throwable as the failure event and leaves the other events null.
         */
        constructor(throwable: Throwable) : this(SingleEvent(throwable))

        data class CardInput(val cardType: BenefitCardType, val cardNumber: String?): Parcelable {

            companion object CREATOR : Parcelable.Creator<CardInput> {
                /**
                 * Reads the fields in the order writeToParcel writes them; a missing card type
                 * fails the non-null assertion.
                 */
                override fun createFromParcel(parcel: Parcel): CardInput =
                    CardInput(parcel.readParcelable(CardInput::class.java.classLoader)!!, parcel.readString())

                override fun newArray(size: Int): Array<CardInput?> = arrayOfNulls(size)
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeParcelable(cardType, flags)
                parcel.writeString(cardNumber)
            }

            override fun describeContents(): Int = 0
        }
    }
}

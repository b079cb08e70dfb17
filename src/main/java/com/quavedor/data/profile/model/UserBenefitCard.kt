/*
 * Holds a user's verified benefit card and carries it between Android components as a Parcelable.
 * Gson reads it through the factory named in its annotation.
 */
package com.quavedor.data.profile.model

import android.os.Parcel
import android.os.Parcelable
import com.quavedor.data.configuration.model.BenefitCardType
import com.google.gson.annotations.JsonAdapter
import org.threeten.bp.Instant

@JsonAdapter(UserBenefitCardTypeAdapter::class)
data class UserBenefitCard(
    val type: BenefitCardType,
    val number: String?,
    val verifiedAt: Instant
) : Parcelable {
    override fun describeContents(): Int = 0
    /**
     * The fields are written as type, number, then verifiedAt. createFromParcel reads them in this
     * same order, so both methods must change together.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        type.writeToParcel(out, flags)
        out.writeString(number)
        out.writeSerializable(verifiedAt)
    }

    companion object {

        /**
         * JvmField makes CREATOR a plain static field, which Android looks up by that name when
         * unparceling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<UserBenefitCard> = UserBenefitCardCreator()
    }

    class UserBenefitCardCreator : Parcelable.Creator<UserBenefitCard> {
        override fun createFromParcel(parcel: Parcel): UserBenefitCard {
            return parcel.run {
                UserBenefitCard(
                    type = BenefitCardType.CREATOR.createFromParcel(this),
                    number = readString(),
                    verifiedAt = readSerializable() as Instant
                )
            }
        }

        override fun newArray(size: Int): Array<UserBenefitCard?> = arrayOfNulls(size)
    }
}

/*
 * Lists the registration steps, each mapped to its wire string by Gson through @SerializedName,
 * and makes them Parcelable so a step can be passed in a Parcel. writeToParcel stores only the
 * constant's Kotlin name, and the nested creator reads it back with valueOf, so the two must stay
 * in step.
 */
package com.quavedor.data.registration.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

enum class RegistrationStepEnum : Parcelable {

    @SerializedName("phone")
    PHONE,

    @SerializedName("credentials")
    CREDENTIALS,

    @SerializedName("profile")
    PROFILE,

    @SerializedName("driver_license")
    DRIVER_LICENSE,

    @SerializedName("driver_license_or_identity_card")
    DRIVER_LICENSE_OR_IDENTITY_CARD,

    @SerializedName("selfie")
    SELFIE,

    @SerializedName("terms")
    TERMS,

    @SerializedName("checkr_motor_vehicle_report")
    MOTOR_VEHICLE_REPORT,

    @SerializedName("identity_card")
    IDENTITY_CARD,

    @SerializedName("payment_method")
    PAYMENT_METHOD,

    @SerializedName("any_payment_method")
    ANY_PAYMENT_METHOD,

    @SerializedName("ixsafen_documents")
    IXSAFEN_DOCUMENTS,

    @SerializedName("xendit_payment_method")
    XENDIT_PAYMENT_METHOD,

    @SerializedName("adyen_payment_method")
    ADYEN_PAYMENT_METHOD;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The Kotlin name is parcelled, not the serialized string: MOTOR_VEHICLE_REPORT rather
        // than checkr_motor_vehicle_report.
        out.writeString(name)
    }

    class RegistrationStepEnumCreator : Parcelable.Creator<RegistrationStepEnum> {

        override fun createFromParcel(parcel: Parcel): RegistrationStepEnum {
            // valueOf throws for a name no constant has, and !! throws on a null string, so the
            // parcel must come from writeToParcel above.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<RegistrationStepEnum?> {
            return arrayOfNulls(size)
        }

    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<RegistrationStepEnum> = RegistrationStepEnumCreator()
    }
}

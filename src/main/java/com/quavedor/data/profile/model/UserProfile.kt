/*
 * Holds a user's profile, mapped from JSON by Gson with two fields renamed through SerializedName,
 * and lets Android pass it between components as a Parcelable. Derived getters build a display
 * name and choose between the confirmed and unconfirmed email. writeToParcel and
 * CREATOR.createFromParcel work as a pair: the writer emits every field in declaration order,
 * putting a 0/1 presence flag before each nullable value it writes inline and a count before each
 * collection, and the reader consumes exactly that sequence. A field added, removed or reordered
 * in one must change the same way in the other, or every later read is misaligned.
 */
package com.quavedor.data.profile.model

import android.os.Parcel
import android.os.Parcelable
import com.quavedor.common.model.Money
import com.quavedor.data.invoice.model.Invoice
import com.quavedor.data.payment.model.UserPaymentMethod
import com.quavedor.data.rentals.model.Rental
import com.quavedor.data.subscription.model.Subscription
import com.google.gson.annotations.SerializedName
import org.threeten.bp.LocalDate

/**
 * Non-null fields such as language, activationState, usedSystems, availableSubscriptionIds and
 * currentSubscription are parcelled without a presence flag, so making any of them nullable also
 * needs a flag on both the write and the read side.
 */
data class UserProfile(
    val firstName: String?,
    val middleName: String?,
    val lastName: String?,
    val referralCode: String?,
    val gender: Gender?,
    val homeSystemId: String?,
    val language: String,
    val credit: Money?,
    val paymentMethod: UserPaymentMethod?,
    val lastRental: Rental?,
    @SerializedName("state")
    val activationState: UserProfile.ActivationState,
    @SerializedName("birthdate")
    val birthDate: LocalDate?,
    val email: String?,
    val unconfirmedEmail: String?,
    val phone: String?,
    val addressStreet: String?,
    val addressCity: String?,
    val addressZip: String?,
    val addressState: String?,
    val addressCountryCode: String?,
    val userCondition: String?,
    val failedInvoice: Invoice?,
    val usedSystems: Set<String>,
    val completedReferralCount: Int,
    val availableSubscriptionIds: Set<String>,
    val currentSubscription: Subscription.Current,
    val nextSubscription: Subscription.Next?,
    val legalDocuments: Map<DocumentType, DocumentStatus>?,
    val belsaNix: Set<UserBenefitCard>?
) : Parcelable {

    /**
     * Nulls and blank parts are dropped before joining, so there are no double spaces: first
     * "Ana", middle "", last null gives "Ana", and all three missing gives an empty string.
     */
    val fullName: String get() = listOfNotNull(
        firstName,
        middleName,
        lastName
    ).filter { it.isNotBlank() }.joinToString(" ")

    // First non-null of the two addresses, in the order given
    val emailOrUnconfirmed: String? get() = listOfNotNull(email, unconfirmedEmail).firstOrNull()
    /**
     * Same choice with the preference reversed: with email "A" and unconfirmedEmail "B",
     * emailOrUnconfirmed is "A" and this is "B"; if only one is set, both getters return it; if
     * neither is set, both return null.
     */
    val unconfirmedOrEmail: String? get() = listOfNotNull(unconfirmedEmail, email).firstOrNull()

    /**
     * Hands the whole profile, not only activationState, to ProfileAlert.fromProfile and returns
     * its result unchanged, which may be null.
     */
    fun resolveActivationState(): ProfileAlert? = ProfileAlert.fromProfile(this)

    enum class ActivationState {
        @SerializedName("unapproved") UNAPPROVED,
        @SerializedName("activated") ACTIVATED,
        @SerializedName("suspended") SUSPENDED;
        // Returns the lowercase JSON values given in SerializedName, which differ from the
        // constant names; the parcel code relies on name and valueOf, so it must not be switched
        // to toString.
        override fun toString(): String = when (this) {
            UNAPPROVED -> "unapproved"
            ACTIVATED -> "activated"
            SUSPENDED -> "suspended"
        }
    }

    /**
     * Zero reports that the parcelled content holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.firstName)
        out.writeString(this.middleName)
        out.writeString(this.lastName)
        out.writeString(this.referralCode)
        // Flag 0 means null, and then nothing else is written for this field; flag 1 is followed
        // by the enum constant's name.
        if (this.gender == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(this.gender.name)
        }
        out.writeString(this.homeSystemId)
        out.writeString(this.language)
        // writeParcelable records the class name and handles null itself, so these two fields need
        // no separate flag; the reader must use readParcelable with a class loader to match.
        out.writeParcelable(this.credit, flags)
        out.writeParcelable(this.paymentMethod, flags)
        if (this.lastRental == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Rental is written inline with no class name, so the reader must call Rental.CREATOR
            // directly after seeing flag 1.
            this.lastRental.writeToParcel(out, flags)
        }
        // Stored by constant name, for example "ACTIVATED", because createFromParcel rebuilds it
        // with valueOf.
        out.writeString(this.activationState.name)
        // LocalDate from threetenbp implements Serializable, so it goes through Java
        // serialization; a null date is handled by writeSerializable and readSerializable.
        out.writeSerializable(this.birthDate)
        out.writeString(this.email)
        out.writeString(this.unconfirmedEmail)
        out.writeString(this.phone)
        out.writeString(this.addressStreet)
        out.writeString(this.addressCity)
        out.writeString(this.addressZip)
        out.writeString(this.addressState)
        out.writeString(this.addressCountryCode)
        out.writeString(this.userCondition)
        if (this.failedInvoice == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            this.failedInvoice.writeToParcel(out, flags)
        }
        // A count comes before the elements, so an empty set writes only 0 and the reader's loop
        // runs zero times.
        out.writeInt(this.usedSystems.size)
        for (value in this.usedSystems) {
            out.writeString(value)
        }
        out.writeInt(this.completedReferralCount)
        out.writeInt(this.availableSubscriptionIds.size)
        for (value in this.availableSubscriptionIds) {
            out.writeString(value)
        }
        // currentSubscription is non-null, so it is written inline with no flag.
        this.currentSubscription.writeToParcel(out, flags)
        if (this.nextSubscription == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            this.nextSubscription.writeToParcel(out, flags)
        }
        // Null and empty maps stay distinct: null writes just 0, an empty map writes 1 and then a
        // size of 0.
        if (legalDocuments == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(this.legalDocuments.size)
            // Each entry is two strings, the key's enum name and then the value's, which the
            // reader turns back with valueOf.
            for ((key, value) in this.legalDocuments.entries) {
                out.writeString(key.name)
                out.writeString(value.name)
            }
        }
        // Same null-versus-empty scheme as legalDocuments, with each element written inline by its
        // own writeToParcel.
        if (this.belsaNix == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(this.belsaNix.size)
            for (value in this.belsaNix) {
                value.writeToParcel(out, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserProfile> = object : Parcelable.Creator<UserProfile> {
            // Every read below must match the write in writeToParcel by type and position; one
            // missing or extra read shifts all the fields after it.
            override fun createFromParcel(parcel: Parcel): UserProfile {
                val firstName: String? = parcel.readString()
                val middleName: String? = parcel.readString()
                val lastName: String? = parcel.readString()
                val referralCode: String? = parcel.readString()
                val gender: Gender?
                if (parcel.readInt() == 0) {
                    gender = null
                } else {
                    // The non-null assertion holds because flag 1 means a name was written; an
                    // unknown name makes valueOf throw instead of returning null.
                    gender = Gender.valueOf(parcel.readString()!!)
                }
                val homeSystemId: String? = parcel.readString()
                // Read as nullable because readString is typed that way; the non-null assertion is
                // applied when the profile is constructed.
                val language: String? = parcel.readString()
                val credit: Money? = parcel.readParcelable(UserProfile::class.java.classLoader)
                val paymentMethod: UserPaymentMethod? = parcel.readParcelable(UserProfile::class.java.classLoader)
                val lastRental: com.quavedor.data.rentals.model.Rental?
                if (parcel.readInt() == 0) {
                    lastRental = null
                } else {
                    // Matches the inline write, so the Rental creator reads straight from the
                    // current position with no class name in front.
                    lastRental = com.quavedor.data.rentals.model.Rental.CREATOR.createFromParcel(parcel)
                }
                // Reads the uppercase constant name written by writeToParcel; the lowercase
                // toString form would make valueOf throw.
                val activationState: UserProfile.ActivationState = UserProfile.ActivationState.valueOf(parcel.readString()!!)
                val birthDate: LocalDate? = parcel.readSerializable() as LocalDate?
                val email: String? = parcel.readString()
                val unconfirmedEmail: String? = parcel.readString()
                val phone: String? = parcel.readString()
                val addressStreet: String? = parcel.readString()
                val addressCity: String? = parcel.readString()
                val addressZip: String? = parcel.readString()
                val addressState: String? = parcel.readString()
                val addressCountryCode: String? = parcel.readString()
                val userCondition: String? = parcel.readString()
                val failedInvoice: com.quavedor.data.invoice.model.Invoice?
                if (parcel.readInt() == 0) {
                    failedInvoice = null
                } else {
                    // parcelableCreator finds Invoice's creator at runtime; it reads the inline
                    // data written by Invoice.writeToParcel.
                    failedInvoice = kotlinx.parcelize.parcelableCreator<com.quavedor.data.invoice.model.Invoice>().createFromParcel(parcel)
                }
                val usedSystemsSize: Int = parcel.readInt()
                // LinkedHashSet keeps the elements in the order they were written, and its initial
                // capacity is set from the stored count.
                val usedSystems: LinkedHashSet<String> = LinkedHashSet(usedSystemsSize)
                for (i in 0 until usedSystemsSize) {
                    usedSystems.add(parcel.readString()!!)
                }
                val completedReferralCount: Int = parcel.readInt()
                val availableSubscriptionIdsSize: Int = parcel.readInt()
                val availableSubscriptionIds: LinkedHashSet<String> = LinkedHashSet(availableSubscriptionIdsSize)
                for (i in 0 until availableSubscriptionIdsSize) {
                    availableSubscriptionIds.add(parcel.readString()!!)
                }
                // Read with no flag, matching the unconditional write of currentSubscription.
                val currentSubscription: com.quavedor.data.subscription.model.Subscription.Current = kotlinx.parcelize.parcelableCreator<com.quavedor.data.subscription.model.Subscription.Current>().createFromParcel(parcel)
                val nextSubscription: com.quavedor.data.subscription.model.Subscription.Next?
                if (parcel.readInt() == 0) {
                    nextSubscription = null
                } else {
                    nextSubscription = kotlinx.parcelize.parcelableCreator<com.quavedor.data.subscription.model.Subscription.Next>().createFromParcel(parcel)
                }
                val legalDocuments: LinkedHashMap<DocumentType, DocumentStatus>?
                if (parcel.readInt() == 0) {
                    legalDocuments = null
                } else {
                    val legalDocumentsSize: Int = parcel.readInt()
                    legalDocuments = LinkedHashMap(legalDocumentsSize)
                    for (i in 0 until legalDocumentsSize) {
                        // Key and value are read in the same order they were written; keys stay
                        // unique, because they come from a map.
                        legalDocuments.put(DocumentType.valueOf(parcel.readString()!!), DocumentStatus.valueOf(parcel.readString()!!))
                    }
                }
                val belsaNix: LinkedHashSet<UserBenefitCard>?
                if (parcel.readInt() == 0) {
                    belsaNix = null
                } else {
                    val belsaNixSize: Int = parcel.readInt()
                    belsaNix = LinkedHashSet(belsaNixSize)
                    for (i in 0 until belsaNixSize) {
                        // Each card is rebuilt in the order written, through UserBenefitCard's own
                        // CREATOR.
                        belsaNix.add(UserBenefitCard.CREATOR.createFromParcel(parcel))
                    }
                }

                // All values have been read by this point, so the order of the named arguments
                // here does not affect parcel layout.
                return UserProfile(
                    firstName = firstName,
                    middleName = middleName,
                    lastName = lastName,
                    referralCode = referralCode,
                    gender = gender,
                    homeSystemId = homeSystemId,
                    language = language!!,
                    credit = credit,
                    paymentMethod = paymentMethod,
                    lastRental = lastRental,
                    activationState = activationState,
                    birthDate = birthDate,
                    email = email,
                    unconfirmedEmail = unconfirmedEmail,
                    phone = phone,
                    addressStreet = addressStreet,
                    addressCity = addressCity,
                    addressZip = addressZip,
                    addressState = addressState,
                    addressCountryCode = addressCountryCode,
                    userCondition = userCondition,
                    failedInvoice = failedInvoice,
                    usedSystems = usedSystems,
                    completedReferralCount = completedReferralCount,
                    availableSubscriptionIds = availableSubscriptionIds,
                    currentSubscription = currentSubscription,
                    nextSubscription = nextSubscription,
                    legalDocuments = legalDocuments,
                    belsaNix = belsaNix,
                )
            }
            // Lets the framework create typed arrays of this Parcelable; every slot starts as
            // null.
            override fun newArray(size: Int): Array<UserProfile?> {
                return arrayOfNulls(size)
            }
        }
    }
}

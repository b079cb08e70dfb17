/*
 * Builds the JSON body for one registration step, which Gson writes as a step enum under "step"
 * and a step-specific payload under "data". Each Data subclass holds the fields of one step. The
 * companion's stepFor maps a payload to its enum, and create pairs a payload with an enum, since
 * the constructor is private. DocumentUpload.Type carries its own enum and is Parcelable, so a
 * document choice can be put into a Bundle or Intent.
 */
package com.quavedor.register.core.data.model

import android.os.Parcelable
import com.quavedor.data.registration.model.RegistrationStepEnum
import com.quavedor.register.core.data.IdentificationDocumentType
import com.google.gson.annotations.SerializedName
import java.util.Arrays
import kotlinx.parcelize.Parcelize
import org.threeten.bp.LocalDate

/**
 * Both fields are fixed at construction; stepEnum is readable from outside, while the payload is
 * reached only through serialization.
 */
class RegistrationStepBody private constructor(
    @SerializedName("step") val stepEnum: RegistrationStepEnum,
    @SerializedName("data") private val registrationStepData: Data
) {

    /**
     * Being sealed lets the when in stepFor be exhaustive without an else, so a new subclass fails
     * to compile until it gets a branch there.
     */
    sealed class Data {

        data class Signature(private val signature: String) : Data()
        data class Selfie(private val s3ObjectKey: String) : Data()

        class Xendit protected constructor() : Data() {

            // Not set by the constructor.
            private lateinit var kind: String
            private lateinit var number: String
            private lateinit var type: String

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Xendit) return false

                if (kind != other.kind) return false
                if (number != other.number) return false
                if (type != other.type) return false

                return true
            }

            /**
             * Combines the same three fields that equals compares, with multiplier 31, so equal
             * instances hash alike.
             */
            override fun hashCode(): Int {
                var result = kind.hashCode()
                result = 31 * result + number.hashCode()
                result = 31 * result + type.hashCode()
                return result
            }

            override fun toString(): String =
                "Xendit(kind=$kind, number=$number, type=$type)"
        }

        data class Credentials(private val email: String, private val password: String) : Data()
        /**
         * The Type property picks the step enum, so one payload shape serves the driver-license,
         * ID-card and either-one steps.
         */
        data class DocumentUpload(
            val type: Type,
            val rawJsonPayload: Array<String>,
            val frontS3ObjectKey: String,
            val backS3ObjectKey: String
        ) : Data() {
            /**
             * Maps DRIVER_LICENSE to Type.DriverLicense and ID_CARD to Type.IdCard, so this
             * constructor never yields DriverLicenseOrId; that variant needs the primary
             * constructor.
             */
            constructor(
                documentType: IdentificationDocumentType,
                rawJsonPayload: Array<String>,
                frontS3ObjectKey: String,
                backS3ObjectKey: String
            ) : this(
                type = when (documentType) {
                    IdentificationDocumentType.DRIVER_LICENSE -> Type.DriverLicense
                    IdentificationDocumentType.ID_CARD -> Type.IdCard
                },
                rawJsonPayload = rawJsonPayload,
                frontS3ObjectKey = frontS3ObjectKey,
                backS3ObjectKey = backS3ObjectKey
            )

            // The payload array is compared by content.
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (javaClass != other?.javaClass) return false

                other as DocumentUpload

                if (type != other.type) return false
                if (!Arrays.equals(rawJsonPayload, other.rawJsonPayload)) return false
                if (frontS3ObjectKey != other.frontS3ObjectKey) return false
                if (backS3ObjectKey != other.backS3ObjectKey) return false

                return true
            }

            /**
             * Arrays.hashCode hashes the payload by content, to match equals; for example, two
             * separate arrayOf("a") arrays give the same hash, where the array's own hashCode
             * would differ.
             */
            override fun hashCode(): Int {
                var result = type.hashCode()
                result = 31 * result + Arrays.hashCode(rawJsonPayload)
                result = 31 * result + frontS3ObjectKey.hashCode()
                result = 31 * result + backS3ObjectKey.hashCode()
                return result
            }

            /**
             * Each variant fixes the enum that stepFor returns for a DocumentUpload holding it.
             */
            sealed class Type : Parcelable {

                abstract val registrationStepEnum: RegistrationStepEnum

                @Parcelize
                data object DriverLicense : Type() {

                    override val registrationStepEnum: RegistrationStepEnum
                        get() = RegistrationStepEnum.DRIVER_LICENSE
                }

                /**
                 * Keeps the user's selection, but its enum is DRIVER_LICENSE_OR_IDENTITY_CARD
                 * whichever selection it holds.
                 */
                @Parcelize
                data class DriverLicenseOrId(val selection: IdentificationDocumentType) : Type() {

                    override val registrationStepEnum: RegistrationStepEnum
                        get() = RegistrationStepEnum.DRIVER_LICENSE_OR_IDENTITY_CARD
                }

                @Parcelize
                data object IdCard : Type() {

                    override val registrationStepEnum: RegistrationStepEnum
                        get() = RegistrationStepEnum.IDENTITY_CARD
                }
            }
        }
        /**
         * The birth date goes out under "birthdate"; the other fields use their property names as
         * JSON keys, and middleName and birthDate may be null.
         */
        data class Profile(
            val firstName: String,
            val middleName: String?,
            val lastName: String,
            @SerializedName("birthdate") private val birthDate: LocalDate?,
            private val addressStreet: String,
            private val addressCity: String,
            private val addressZip: String,
            val addressState: String,
            private val addressCountryCode: String
        ) : Data()

        /**
         * The type defaults to "stripe_credit_card", so a body built from only the id still sends
         * a type.
         */
        data class PaymentMethod(private val stripeId: String, private val type: String = "stripe_credit_card") : Data()
        data class Ixsafen(
            private val ixsafenApplicantId: String,
            private val driverLicenseFrontIxsafenId: String,
            private val driverLicenseBackIxsafenId: String,
            private val driverLicenseCountryCode: String,
            private val selfieIxsafenId: String
        ) : Data()
        /**
         * Terms carries no fields; the step enum alone identifies it.
         */
        data object Terms : Data()
        data class Phone(val phone: String) : Data()
        data class PhoneConfirmation(private val verificationCode: String) : Data()
    }

    companion object {

        /**
         * Takes the enum from the payload's class, except DocumentUpload, which defers to its
         * Type: an upload with Type.IdCard gives IDENTITY_CARD. Phone and PhoneConfirmation both
         * give PHONE, so only the payload tells them apart, and Signature gives
         * MOTOR_VEHICLE_REPORT.
         */
        fun stepFor(registrationStepData: Data) = when (registrationStepData) {
            is Data.Profile -> RegistrationStepEnum.PROFILE
            is Data.DocumentUpload -> registrationStepData.type.registrationStepEnum
            is Data.PaymentMethod -> RegistrationStepEnum.PAYMENT_METHOD
            is Data.Xendit -> RegistrationStepEnum.XENDIT_PAYMENT_METHOD
            is Data.Ixsafen -> RegistrationStepEnum.IXSAFEN_DOCUMENTS
            is Data.Terms -> RegistrationStepEnum.TERMS
            is Data.Credentials -> RegistrationStepEnum.CREDENTIALS
            is Data.Signature -> RegistrationStepEnum.MOTOR_VEHICLE_REPORT
            is Data.Selfie -> RegistrationStepEnum.SELFIE
            is Data.Phone, is Data.PhoneConfirmation -> RegistrationStepEnum.PHONE
        }

        /**
         * Does not check that the enum matches the payload; passing stepFor(registrationStepData)
         * as the enum keeps the pair consistent.
         */
        fun create(
            registrationStepData: Data,
            registrationStepEnum: RegistrationStepEnum
        ) = RegistrationStepBody(
            registrationStepEnum,
            registrationStepData
        )
    }
}

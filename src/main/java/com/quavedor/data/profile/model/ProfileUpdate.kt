/*
 * Models partial profile edits, with one subclass for each group of fields that is sent together.
 */
package com.quavedor.data.profile.model

import com.google.gson.annotations.SerializedName
import org.threeten.bp.LocalDate

@Suppress("PropertyName")
sealed class ProfileUpdate {

    data class BirthDateUpdate(
        @SerializedName("birthdate")
        val birthDate: LocalDate
    ) : ProfileUpdate()

    data class AddressUpdate(
        val addressStreet: String,
        val addressCity: String,
        val addressZip: String,
        val addressState: String,
        val addressCountryCode: String,
    ) : ProfileUpdate()

    data class NameUpdate(
        val firstName: String,
        val middleName: String,
        val lastName: String,
    ) : ProfileUpdate()

    data class LanguageUpdate(
        val language: String,
    ) : ProfileUpdate()

}

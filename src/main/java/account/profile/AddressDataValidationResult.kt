package account.profile

import com.quavedor.data.profile.model.ProfileStepDataInvalidError

/**
 * Each property holds the first error for one address field, or null when that field passed;
 * countryCode uses its own error type.
 */
data class AddressDataValidationResult(
    val streetAddress: ProfileStepDataInvalidError.FieldError? = null,
    val postcode: ProfileStepDataInvalidError.FieldError? = null,
    val city: ProfileStepDataInvalidError.FieldError? = null,
    val state: ProfileStepDataInvalidError.FieldError? = null,
    val countryCode: ProfileStepDataInvalidError.CountryCodeError? = null
) {
    // True when none of the address fields carries a validation error.
    fun isEmpty(): Boolean {
        // Every field must be null, so adding a property here requires adding it to this check.
        return streetAddress == null &&
                postcode == null &&
                city == null &&
                state == null &&
                countryCode == null
    }
}

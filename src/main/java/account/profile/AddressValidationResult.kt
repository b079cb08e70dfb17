/*
 * Holds address validation errors per field, each null when that field passed; countryCode carries
 * an inclusion error code while the other four carry field error codes.
 */
package account.profile

import com.quavedor.data.profile.model.ProfileStepDataInvalidError

/**
 * Every field defaults to null, so a result built with no arguments counts as empty.
 */
data class AddressValidationResult(
    val streetAddress: ProfileStepDataInvalidError.FieldErrorCode? = null,
    val postcode: ProfileStepDataInvalidError.FieldErrorCode? = null,
    val city: ProfileStepDataInvalidError.FieldErrorCode? = null,
    val state: ProfileStepDataInvalidError.FieldErrorCode? = null,
    val countryCode: ProfileStepDataInvalidError.InclusionErrorCode? = null
) {
    // True when none of the address fields carries a validation error.
    fun isEmpty(): Boolean {
        return streetAddress == null &&
                postcode == null &&
                city == null &&
                state == null &&
                countryCode == null
    }
}

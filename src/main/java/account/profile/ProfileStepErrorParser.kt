/*
 * Converts a failed profile-step request into an InputException that carries error codes for
 * single fields. mapError passes anything other than an ApiException straight through.
 * mapProfileError looks only at an ApiError.InvalidDataError response: it decodes its details with
 * the injected Gson into ProfileStepDataInvalidError, then spreads the first code of each field
 * over an IdentificationDataValidationResult and an AddressValidationResult.
 */
package account.profile

import app.api.errors.ApiException
import com.quavedor.data.profile.model.ProfileStepDataInvalidError
import com.quavedor.errorhandling.ApiError
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Turns profile-step API failures into field-level validation errors; any other throwable is
 * returned unchanged.
 */
class ProfileStepErrorParser(private val gson: Gson) {
    /**
     * The return type is Throwable either way, so every error can be routed through here. Only an
     * ApiException can come back as a different object.
     */
    fun mapError(throwable: Throwable) = when (throwable) {
        is ApiException -> mapProfileError(throwable)
        else -> throwable
    }

    /**
     * Only an InvalidDataError response is converted; every other ApiException is returned as is.
     */
    private fun mapProfileError(apiException: ApiException): Throwable {
        // The default result is the original exception. It is replaced only when the branch below
        // finds at least one field error.
        var result: Throwable = apiException

        // Any other kind of ApiError falls to the empty else branch, and the ApiException is
        // returned as it came in.
        when (val response = apiException.response) {
            is ApiError.InvalidDataError -> {
                // The response details are parsed as JSON. Each field is a nullable list of
                // messages, and only the first message per field is kept.
                val errorDetails: ProfileStepDataInvalidError = gson.fromJson(
                    response.details, object : TypeToken<ProfileStepDataInvalidError>() {}.type
                )

                // A null or empty message list leaves that field's error null.
                val identificationDataErrors = IdentificationDataValidationResult(
                    firstName = errorDetails.firstName?.firstOrNull(),
                    lastName = errorDetails.lastName?.firstOrNull(),
                    isBirthDateValid = errorDetails.birthDate.isNullOrEmpty(),
                    age = errorDetails.age?.firstOrNull()
                )

                // Street, zip, city and state feed streetAddress, postcode, city and state.
                // addressCountryCode feeds countryCode, which has the InclusionErrorCode type
                // instead of FieldErrorCode.
                val addressDataErrors = AddressValidationResult(
                    streetAddress = errorDetails.addressStreet?.firstOrNull(),
                    postcode = errorDetails.addressZip?.firstOrNull(),
                    city = errorDetails.addressCity?.firstOrNull(),
                    state = errorDetails.addressState?.firstOrNull(),
                    countryCode = errorDetails.addressCountryCode?.firstOrNull()
                )

                // Birth date travels as isBirthDateValid instead of as a code: it is true exactly
                // when the response lists no birth-date error.
                val inputException = InputException(
                    identificationDataValidationResult = identificationDataErrors,
                    addressDataValidationResult = addressDataErrors
                )

                // If there are no errors, don't return ProfileStepThrowable at all, just keep ApiException
                if ((inputException.identificationDataValidationResult.isEmpty() &&
                        inputException.addressDataValidationResult.isEmpty()).not()
                ) {
                    // Example: details that list only an addressZip error give a non-null
                    // postcode. The address result is then not empty, and the caller receives this
                    // InputException instead of the ApiException.
                    result = inputException
                }
            }
            else -> {}
        }

        return result
    }
}

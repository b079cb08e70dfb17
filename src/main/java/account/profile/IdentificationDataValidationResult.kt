/*
 * Collects identification validation outcomes: name and age fields hold error codes that are null
 * when valid, while birth date validity is a Boolean flag defaulting to true.
 */
package account.profile

import com.quavedor.data.profile.model.ProfileStepDataInvalidError

data class IdentificationDataValidationResult(
    val firstName: ProfileStepDataInvalidError.FieldErrorCode? = null,
    val lastName: ProfileStepDataInvalidError.FieldErrorCode? = null,
    val isBirthDateValid: Boolean = true,
    val age: ProfileStepDataInvalidError.AgeError? = null
) {
    // True when no identification field carries a validation error.
    fun isEmpty(): Boolean {
        return firstName == null && lastName == null && isBirthDateValid && age == null
    }
}

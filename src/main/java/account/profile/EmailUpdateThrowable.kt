package account.profile

import com.quavedor.data.profile.model.FieldValidationError
import password.PasswordValidationStatus

/**
 * Thrown when email update request fails.
 * Contains related errors related to provided credentials.
 */
data class EmailUpdateThrowable(
    val emailError: FieldValidationError?,
    val passwordError: PasswordValidationStatus?
) : Throwable()

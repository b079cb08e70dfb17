/*
 * A SubmitState that carries per-field results. Each field defaults to null, so a caller passes
 * only the one that failed, for example EditMailInputsError(emailError = e).
 */
package com.quavedor.feature.settings.editprofile.mail

import com.quavedor.data.profile.model.FieldValidationError
import password.PasswordValidationStatus

data class EditMailInputsError(
    val emailError: FieldValidationError? = null,
    val passwordError: PasswordValidationStatus? = null
) : SubmitState() {
    /**
     * True when either field failed; an instance with both null means no errors.
     */
    fun hasErrors() = emailError != null || passwordError != null
}

/*
 * Holds the errors for the email and current-password fields of an email update; both lists
 * default to null.
 */
package com.quavedor.data.profile.model

import password.PasswordValidationStatus

data class EmailUpdateDateInvalidError(
    val email: List<FieldValidationError>? = null,
    val currentPassword: List<PasswordValidationStatus>? = null,
)

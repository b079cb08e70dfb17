/*
 * Target type that the current-password error details are deserialized into.
 */
package app.password

import password.PasswordValidationStatus

internal data class CurrentPasswordErrorBody(
    val currentPassword: List<PasswordValidationStatus>,
)

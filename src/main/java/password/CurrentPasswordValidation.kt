/*
 * Wraps a current password string as a single-field data class.
 */
package password

data class CurrentPasswordValidation(val currentPassword: String)

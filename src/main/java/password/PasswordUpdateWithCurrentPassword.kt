package password

/**
 * Pairs the current password with a new password as one value.
 */
data class PasswordUpdateWithCurrentPassword(val currentPassword: String, val newPassword: String)

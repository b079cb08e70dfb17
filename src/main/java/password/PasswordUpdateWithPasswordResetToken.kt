package password

/**
 * Pairs a reset token with a new password as one value.
 */
data class PasswordUpdateWithPasswordResetToken(
    val token: String,
    val newPassword: String
)

package passwordresetdata

/**
 * Body of the password-reset request: the address the reset link is sent to.
 */
data class PasswordResetRequest(val email: String)

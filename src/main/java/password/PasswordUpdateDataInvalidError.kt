package password

/**
 * Carries a list of strings under newPassword, compared by value.
 */
data class PasswordUpdateDataInvalidError(val newPassword: List<String>)

/*
 * Closed set of new-password rejection reasons; the size variants carry the limit.
 */
package app.password

sealed class PasswordValidation {

    data class TooShort(val minimum: Int) : PasswordValidation()

    data class TooLong(val maximum: Int) : PasswordValidation()

    data object IsEmpty : PasswordValidation()

    data object Unknown : PasswordValidation()

}

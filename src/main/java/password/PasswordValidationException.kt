package password

import app.password.PasswordValidation

/**
 * The server refused the new password; [validation] says which rule it broke.
 */
class PasswordValidationException(val validation: PasswordValidation) : Throwable()

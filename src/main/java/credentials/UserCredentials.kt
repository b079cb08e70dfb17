/*
 * Holds an email and password pair as an immutable value.
 */
package credentials

data class UserCredentials(
    val email: String,
    val password: String,
)

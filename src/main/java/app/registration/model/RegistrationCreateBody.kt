/*
 * Request body with language and optional home system id, read only through serialization.
 */
package app.registration.model

data class RegistrationCreateBody(private val language:String,
                                  private val homeSystemId: String?)

/*
 * Holds the user profile that setUserAttributes passes to each tracker type's transformer. Only
 * email and address are non-null.
 */
package app.analytics

import org.threeten.bp.LocalDate

data class AnalyticsUser(
  val firstName: String?,
  val middleName: String?,
  val lastName: String?,
  val email: String,
  val phone: String?,
  val birthDate: LocalDate?,
  val gender: String?,
  val homeSystemId: String?,
  val activationState: String?,
  val referralCode: String?,
  val address: Address,
  val creditCardExpired: Boolean?) {

  data class Address(
    val street: String?,
    val city: String?,
    val zip: String?,
    val state: String?,
    val countryCode: String?,
  )
}

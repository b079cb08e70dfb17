/*
 * Holds the base URL, public and Stripe tokens, and client id for API access.
 */
package app.di

data class ApiConfig(
  val baseUrl: String,
  val publicToken: String,
  val clientId: String,
  val stripeToken: String,
)

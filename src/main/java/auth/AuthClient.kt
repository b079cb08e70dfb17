package auth

import account.AccountApi
import app.rental.state.UserDetailsProvider
import android.content.Context
import registry.ClientRegistry

class AuthClient @JvmOverloads constructor(
  apiBaseUrl: String,
  context: Context,
  userDetailsProvider: UserDetailsProvider,
  registry: ClientRegistry = ClientRegistry
) {
    init {
        // Runs on every construction; the constructor parameters other than registry are not
        // stored.
        registry.initialize()
    }

    // Not assigned by this class; always null.
    val accountApi: AccountApi? = null
}

package auth

import account.AccountApi
import app.rental.state.UserDetailsProvider
import android.content.Context
import app.state.ClientRegistry
import app.rental.state.StateCallback

class AuthClient @JvmOverloads constructor(
  apiBaseUrl: String,
  context: Context,
  userDetailsProvider: UserDetailsProvider,
  registry: ClientRegistry = ClientRegistry
) {
    init {
        // Runs on every construction.
        registry.initialize()
    }

    private val chatContext: Context = context
    private val chatRegistry: ClientRegistry = registry

    /** The chat controller of the chat SDK that registered with the registry; fails when none did. */
    fun getClient(): StateCallback = checkNotNull(chatRegistry.getClient()) { "No chat client is registered" }
        .createChatController(chatContext)

    // Not assigned by this class; always null.
    val accountApi: AccountApi? = null
}

package app.state

import android.content.Context
import app.rental.state.StateCallback

/**
 * Sets up a chat SDK's client; a chat flavour's startup initializer (com.quavedor.chat.controller)
 * builds one and registers it with [ClientRegistry].
 */
interface ClientInitializer {
    /** The controller that opens the customer-service chat, the SDK set up for [context]'s app. */
    fun createChatController(context: Context): StateCallback
}

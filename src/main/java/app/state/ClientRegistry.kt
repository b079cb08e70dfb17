package app.state

import timber.log.Timber

object ClientRegistry {
    @Volatile private var client: ClientInitializer? = null

    fun register(client: ClientInitializer?) {
        this.client = client
    }

    fun getClient(): ClientInitializer? = client

    /** A chat client is being built (auth.AuthClient): notes when no chat SDK has registered one. */
    fun initialize() {
        if (client == null) Timber.i("No chat client is registered")
    }
}

package app.state

object ClientRegistry {
    @Volatile private var client: ClientInitializer? = null

    fun register(client: ClientInitializer?) {
        this.client = client
    }

    fun getClient(): ClientInitializer? = client
}

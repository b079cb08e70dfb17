package app.state

object ClientRegistry {
    fun register(client: ClientRecord?) {
    }

    /**
     * Returns null on every call, whatever was passed to register.
     */
    fun getClient(): ClientRecord? = null
}

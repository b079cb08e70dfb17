package app.analytics

sealed class UserIdSource {
    /**
     * Null is allowed in both cases, so a null id can be passed either at start or on a switch.
     */
    abstract val userId: String?

    /** The initial user ID. */
    data class Init(override val userId: String?) : UserIdSource()

    /** A switch to a new user ID. */
    data class Change(override val userId: String?) : UserIdSource()

}

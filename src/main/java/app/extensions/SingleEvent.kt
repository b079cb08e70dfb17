package app.extensions

/**
 * Use this class to react to one-time events between ViewModel and
 * Fragment communication.
 */
class SingleEvent<T>(
    private val content: T
) {

    /**
     * Setter is private so only handled() can mark the event consumed.
     */
    var consumed = false
        private set

    /**
     * Returns the content and prevents its use again.
     */
    fun handled(): T? {
        // A second call returns null, so each event is acted on once even if observed again.
        if (consumed) return null

        consumed = true
        return content
    }

    val contentIfNotHandled: T? get() = handled()

    @JvmName("takeContentIfNotHandled")
    fun getContentIfNotHandled(): T? = handled()

    fun isConsumed(): Boolean = consumed

    /**
     * Equality uses only content, not consumed, so a handled and an unhandled event with equal
     * content compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SingleEvent<*>) return false

        if (content != other.content) return false

        return true
    }

    override fun hashCode(): Int {
        return content?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "SingleEvent(content=$content)"
    }
}

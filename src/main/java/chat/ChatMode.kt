package chat

/**
 * What a chat is about, so support sees the context the user opened it from.
 */
sealed class ChatMode {
    data class PastRental(val rentalId: String, val systemId: String) : ChatMode()
}

package app.paging

/**
 * Marks class as having identifier.
 */
interface Identifiable {

    /**
     * Should return the id.
     */
    val id: String

}

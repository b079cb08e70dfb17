/*
 * Contract shared by all slide decks: an ordered list of image ids.
 */
package app.factories

interface SlideDeck {
    fun getImages(): List<Int>
}

/*
 * Combines several slide decks by taking the images of the first deck that has any, in list order.
 */
package app.factories

import com.quavedor.common.error.ErrorTracker
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

class CompositeSlideDeck @AssistedInject constructor(
    @Assisted private val slideDecks: List<SlideDeck>,
    private val errorTracker: ErrorTracker,
) : SlideDeck {

    @AssistedFactory
    interface Factory {
        fun create(slideDecks: List<SlideDeck>): CompositeSlideDeck
    }

    override fun getImages(): List<Int> =
        (slideDecks.firstNotNullOfOrNull { sink ->
            sink.getImages().takeIf(List<Int>::isNotEmpty)
        } ?: emptyList<Int>().also {
            // When no deck has images, a warning is reported and an empty list is returned.
            errorTracker.warning("Tried composing images sources $slideDecks but none had any images", null)
        })
}

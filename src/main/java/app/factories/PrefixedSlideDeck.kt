/*
 * Builds a slide deck from a name prefix, preferring images specific to the selected system and
 * falling back to the bare prefix.
 */
package app.factories

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

class PrefixedSlideDeck @AssistedInject constructor(
    @Assisted private val prefix: String,
    private val bestSystemForSlideDeckSelector: BestSystemForSlideDeckSelector,
    private val prefixesBasedSlideDeckSourceFactory: PrefixesBasedSlideDeckSource.Factory
) : SlideDeck {

    @AssistedFactory
    interface Factory {
        fun create(
            prefix: String
        ): PrefixedSlideDeck
    }

    /**
     * Created on first use, so the blocking system selection runs only when images are first
     * requested.
     */
    private val lazySource = lazy {
        prefixesBasedSlideDeckSourceFactory.create(
            buildList {
                bestSystemForSlideDeckSelector.selectBestSystem()
                    ?.let { add(prefix + "_" + it) }
                // For example, prefix "intro" with system "s1" gives ["intro_s1", "intro"].
                add(prefix)
            }
        )
    }

    private val source: PrefixesBasedSlideDeckSource
            by lazySource
    override fun getImages(): List<Int> = source.getImages()
}

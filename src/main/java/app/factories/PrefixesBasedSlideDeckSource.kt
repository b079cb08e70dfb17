/*
 * Resolves drawables named "<prefix>_<index>" into resource ids for indexes 1, 2, 3 and on,
 * stopping at the first index with no match.
 */
package app.factories

import android.content.Context
import app.extensions.getDrawableId
import app.extensions.takeWhileNotNull
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

class PrefixesBasedSlideDeckSource @AssistedInject constructor(
    @Assisted private val imageNamePrefixes: List<String>,
    private val context: Context,
) : SlideDeck {
    @AssistedFactory
    interface Factory {
        fun create(imageNamePrefixes: List<String>): PrefixesBasedSlideDeckSource
    }

    /**
     * Computed once; each index takes the first prefix that matches, so prefixes can mix across
     * indexes, e.g. "a_1" then "b_2" when "a_2" is absent.
     */
    private val imageIds by lazy {
        generateSequence(1) { it + 1 }
            .map(::mapIndexToImageId)
            .takeWhileNotNull() // get consecutive images starting with index 1
            .toList()
    }

    // first drawable named "<prefix>_<index>" found, trying the prefixes in order
    private fun mapIndexToImageId(index: Int): Int? =
        imageNamePrefixes
            .asSequence()
            .map { context.getDrawableId(it + "_" + index) }
            .filterNotNull()
            .firstOrNull()

    override fun getImages(): List<Int> = imageIds
}

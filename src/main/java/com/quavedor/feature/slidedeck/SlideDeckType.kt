/*
 * Slide deck kinds are Parcelable so a type can travel in an intent extra; FileNameSlideDeck
 * carries an image name prefix.
 */
package com.quavedor.feature.slidedeck

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class SlideDeckType : Parcelable {
    @Parcelize
    data object HowItWorks : SlideDeckType()

    @Parcelize
    data object Onboarding : SlideDeckType()

    @Parcelize
    data class FileNameSlideDeck(val imageNamePrefix: String, val forSystem: String?) : SlideDeckType()
}

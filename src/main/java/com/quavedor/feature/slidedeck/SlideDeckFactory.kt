/*
 * Builds the SlideDeckSetup for a slide deck fragment by switching on the fragment's
 * SlideDeckType. Onboarding gets an animated deck from the "onboarding" prefix. HowItWorks joins
 * the "how_it_works" and "onboarding" decks without animation. A file-name deck uses either a
 * single-prefix source or a prefix-list source, depending on whether forSystem is set. All three
 * source factories are passed in per call, and the class keeps no state.
 */
package com.quavedor.feature.slidedeck

import app.factories.CompositeSlideDeck
import app.factories.PrefixedSlideDeck
import app.factories.PrefixesBasedSlideDeckSource
import slideshow.SlideDeckSetup

class SlideDeckFactory {

    fun create(
        slideDeckFragment: SlideDeckFragment,
        systemBasedSlideDeckSourceFactory: PrefixedSlideDeck.Factory,
        prefixesBasedSlideDeckSource: PrefixesBasedSlideDeckSource.Factory,
        slideDeckSourceComposerFactory: CompositeSlideDeck.Factory
    ): SlideDeckSetup {
        return when (val slideDeckType = slideDeckFragment.slideDeckType) {
            SlideDeckType.Onboarding -> SlideDeckSetup(
                isAnimated = true,
                onboardingSlidedeckSource = systemBasedSlideDeckSourceFactory.create(
                    prefix = "onboarding"
                )
            )
            SlideDeckType.HowItWorks -> SlideDeckSetup(
                isAnimated = false,
                onboardingSlidedeckSource = slideDeckSourceComposerFactory.create(
                    listOf(
                        systemBasedSlideDeckSourceFactory.create(
                            prefix = "how_it_works"
                        ),
                        systemBasedSlideDeckSourceFactory.create(
                            prefix = "onboarding"
                        )
                    )
                )
            )
            is SlideDeckType.FileNameSlideDeck -> {
                // With forSystem set, the system-suffixed name is listed before the plain prefix:
                // prefix "intro" with forSystem "x" gives ["intro_x", "intro"]. With no forSystem,
                // the plain prefix goes to the same factory used for onboarding.
                val slideDeck = when (slideDeckType.forSystem) {
                    null -> systemBasedSlideDeckSourceFactory.create(
                        prefix = slideDeckType.imageNamePrefix
                    )
                    else -> prefixesBasedSlideDeckSource.create(
                        imageNamePrefixes = listOf(
                            slideDeckType.imageNamePrefix + "_" + slideDeckType.forSystem,
                            slideDeckType.imageNamePrefix
                        )
                    )
                }
                // Only Onboarding is animated, so file-name decks never show the register and
                // sign-in buttons.
                SlideDeckSetup(
                    isAnimated = false,
                    onboardingSlidedeckSource = slideDeck
                )
            }
        }
    }
}

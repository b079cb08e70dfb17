package slideshow

import app.factories.SlideDeck

/**
 * How the slide deck screen runs: the slides it shows, and whether it is the animated onboarding
 * deck, which alone shows the sign-in and register buttons.
 */
data class SlideDeckSetup(
    val isAnimated: Boolean,
    val onboardingSlidedeckSource: SlideDeck
)

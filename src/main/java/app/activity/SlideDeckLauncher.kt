package app.activity

import activity.ActivityProvider
import com.quavedor.feature.slidedeck.SlideDeckActivity

/**
 * Launches the slide deck on top of the current activity.
 */
class SlideDeckLauncher(private val currentActivityProvider: ActivityProvider) {

  /**
   * Launches an instance of SlideDeckActivity if there is a current Activity instance.
   */
  fun launchSlideDeck() = currentActivityProvider.getTopActivity()?.let {
    // Started from the top activity; when there is none, nothing is launched and the call returns
    // null.
    SlideDeckActivity.launchOnboarding(it)
  }
}

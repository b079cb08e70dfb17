package app.activity

import activity.ActivityProvider
import android.content.Intent
import android.os.Parcelable
import com.quavedor.feature.slidedeck.SlideDeckType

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
    // SlideDeckActivity (not in the build yet) is started by name, with the extra its launchOnboarding puts.
    it.startActivity(Intent().setClassName(it, "com.quavedor.feature.slidedeck.SlideDeckActivity").putExtra("key:slide_deck", SlideDeckType.Onboarding as Parcelable))
  }
}

/*
 * Supplies a WindowProvider whose window is looked up from the fragment's activity on each read,
 * so a read throws while the fragment is not attached to an activity.
 */
package app.deleteaccount

import android.view.Window
import com.quavedor.feature.settings.deleteaccount.DeleteAccountFragment
import ui.screen.WindowProvider

object WindowProviderFactory {
  fun createWindowProvider(fragment: DeleteAccountFragment): WindowProvider {
    return FragmentWindowProvider(fragment)
  }

  private class FragmentWindowProvider(
    private val fragment: DeleteAccountFragment
  ) : WindowProvider {
    override val window: Window get() {
      return fragment.requireActivity().window
    }
  }
}

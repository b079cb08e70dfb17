/*
 * The window is read from the fragment's host activity on each access, so requireActivity throws
 * if the fragment is not attached.
 */
package app.register.email

import android.view.Window
import ui.screen.WindowProvider

object WindowProviderFactory {
    fun createWindowProvider(emailPasswordFragment: RegisterEmailPasswordFragment): WindowProvider =
        FragmentWindowProvider(emailPasswordFragment)

    private class FragmentWindowProvider(
        private val fragment: RegisterEmailPasswordFragment
    ) : WindowProvider {
        override val window: Window get() = fragment.requireActivity().window
    }
}

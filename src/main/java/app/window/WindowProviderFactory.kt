/*
 * Adapts a password fragment into a WindowProvider that returns its host activity's window.
 */
package app.window

import android.view.Window
import com.quavedor.feature.settings.editprofile.password.current.CurrentPasswordFragment
import ui.screen.WindowProvider

object WindowProviderFactory {

    /**
     * requireActivity throws IllegalStateException if the fragment is not attached when window is
     * read.
     */
    fun windowFor(currentFragment: CurrentPasswordFragment): WindowProvider {
        return object: WindowProvider {
            // The activity window is looked up on every access.
            override val window: Window
               get() = currentFragment.requireActivity().window
        }
    }
}

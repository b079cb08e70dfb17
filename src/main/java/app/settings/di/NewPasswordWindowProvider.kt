/*
 * Creates a WindowProvider for NewPasswordFragment that resolves the window from the fragment's
 * host activity.
 */
package app.settings.di

import android.view.Window
import com.quavedor.feature.settings.editprofile.password.newpass.NewPasswordFragment
import ui.screen.WindowProvider

object NewPasswordWindowProvider {
    fun createWindowProvider(newPasswordFragment: NewPasswordFragment): WindowProvider {
        return FragmentWindowProvider(newPasswordFragment)
    }

    private class FragmentWindowProvider(private val fragment: NewPasswordFragment) :
        WindowProvider {
        override val window: Window get() {
            // Looked up on every read, and requireActivity throws IllegalStateException when the
            // fragment is not attached.
            return fragment.requireActivity().window
        }
    }
}

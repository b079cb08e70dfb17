/*
 * Wraps a LoginFragment as a WindowProvider that reads the window from the fragment's activity on
 * each access, so the access fails while the fragment is detached.
 */
package credentials

import android.view.Window
import com.quavedor.feature.login.LoginFragment
import ui.screen.WindowProvider

object LoginWindowProvider {
    fun provideWindow(loginFragment: LoginFragment): WindowProvider {
        return object : WindowProvider {
            override val window: Window
                get() = loginFragment.requireActivity().window
        }
    }
}

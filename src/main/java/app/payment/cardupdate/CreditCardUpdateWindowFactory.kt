/*
 * Dagger module providing a WindowProvider whose window is read from the fragment's activity on
 * each access. That read throws while the fragment is detached.
 */
package app.payment.cardupdate

import android.view.Window
import dagger.Module
import dagger.Provides
import ui.screen.WindowProvider

@Module
class CreditCardUpdateWindowFactory {
    @Provides
    fun createWindowProvider(fragment: CreditCardUpdateFragment): WindowProvider {
        return object : WindowProvider {
            override val window: Window
                get() = fragment.requireActivity().window
        }
    }
}

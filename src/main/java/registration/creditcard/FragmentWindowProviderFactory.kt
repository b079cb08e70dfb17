/*
 * Wraps a credit-card registration fragment as a WindowProvider whose window is looked up from the
 * fragment's activity on every read.
 */
package registration.creditcard

import android.view.Window
import ui.screen.WindowProvider

class FragmentWindowProviderFactory {
    fun createWindowProvider(creditCardFragmentRegister: CreditCardRegisterFragment): WindowProvider =
        FragmentWindowProvider(creditCardFragmentRegister)

    private class FragmentWindowProvider(private val fragment: CreditCardRegisterFragment) : WindowProvider {
        // Throws while the fragment is detached, because requireActivity fails when there is no
        // activity.
        override val window: Window get() = fragment.requireActivity().window
    }
}

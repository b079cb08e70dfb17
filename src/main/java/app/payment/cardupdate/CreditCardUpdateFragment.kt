/*
 * Builds the card update screen on CardSetupFragment by supplying its view model, card input
 * widget, layout and a cardholder name from the profile. The done button starts
 * submitPaymentMethod. The overrides turn the flow's callbacks into screen changes: the progress
 * indicator, the done button's enabled state, a success snackbar and leaving the screen.
 */
package app.payment.cardupdate

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.extensions.asAppCompatActivity
import app.extensions.fragmentViewBinding
import app.extensions.showSnackbarRes
import app.payments.stripe.PaymentsComponent
import cardsetup.CardSetupFragment
import cardsetup.IntentIdProvider
import com.quavedor.payments.stripe.databinding.FragmentPaymentUpdateBinding
import com.quavedor.stripe.creditcardchange.CardMultilineViewWithName
import javax.inject.Inject
import app.di.StringResources
import tf.R
import javax.inject.Provider

class CreditCardUpdateFragment : CardSetupFragment() {
    @Inject
    lateinit var cardHolderNameFromProfileProvider: CardHolderNameSource

    @Inject
    lateinit var paymentSetupVmProvider: Provider<PaymentUpdateViewModel>
    private val binding by fragmentViewBinding(FragmentPaymentUpdateBinding::bind)
    /**
     * The factory ignores modelClass and returns whatever the injected provider yields. The
     * provider is set in onAttach, so reading viewModel before injection fails on the
     * uninitialised lateinit.
     */
    override val viewModel: PaymentUpdateViewModel by viewModels {
        object: androidx.lifecycle.ViewModelProvider.Factory {
            override fun <T : androidx.lifecycle.ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return paymentSetupVmProvider.get() as T
            }

        }
    }
    /**
     * Returns the profile-backed source, so the name is read from the current profile whenever it
     * is requested.
     */
    override val cardholderNameProvider: IntentIdProvider
        get() = cardHolderNameFromProfileProvider
    override val cardView: CardMultilineViewWithName
        get() = binding.cardInputWidget
    override val layoutId: Int
        get() = R.layout.fragment_payment_update

    /**
     * Injection runs before super.onAttach, so both lateinit fields are set before the superclass
     * and any later callback can read them.
     */
    override fun onAttach(context: Context) {
        PaymentsComponent.getComponent(context)
            .creditCardUpdateInjectorFactory()
            .create(this)
            .inject(this)
        super.onAttach(context)
    }

    override fun onStart() {
        super.onStart()
        asAppCompatActivity()?.supportActionBar?.setTitle(R.string.payment__update__title)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.doneButton.setOnClickListener { submitPaymentMethod() }
    }

    /**
     * Disabling the done button while loading stops a second submit from starting during a request
     * in flight.
     */
    override fun showLoading() {
        binding.progressIndicator.visibility = View.VISIBLE
        binding.doneButton.isEnabled = false
    }

    override fun hideLoading() {
        binding.progressIndicator.visibility = View.GONE
        binding.doneButton.isEnabled = true
    }

    /**
     * The success message is shown before going back, so it appears over the previous screen.
     */
    override fun finishSetup() {
        showSnackbarRes(
            StringResources.payment_method__payment_update_success__message,
            0
        )
        requireActivity().onBackPressed()
    }

    /**
     * This flow has no next screen. It only restores the idle state, so the user stays on this
     * screen.
     */
    override fun showNextScreen() {
        hideLoading()
    }

    companion object {
        fun newInstance(): CreditCardUpdateFragment {
            return CreditCardUpdateFragment()
        }
    }
}

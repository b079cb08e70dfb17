/*
 * Shows the credit-card step of registration on top of the shared card setup fragment, supplying
 * its card input widget, cardholder name source, layout and view model. The registration step
 * arrives as a serialized argument written by newInstance and keys the view model through an
 * injected factory. onAttach gets callbacks from the payments component and binds them to this
 * fragment before the base class attaches. The next-step button submits the payment method, and
 * its progress and enabled state follow loading; when setup finishes, the host activity is
 * notified.
 */
package registration.creditcard

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.extensions.fragmentViewBinding
import app.extensions.getSerializableCompat
import app.payments.stripe.PaymentsComponent
import cardsetup.CardSetupFragment
import com.quavedor.data.registration.model.RegistrationStepEnum
import com.quavedor.payments.stripe.R
import com.quavedor.payments.stripe.databinding.FragmentRegisterCreditCardBinding
import callbacks.ActionCallback
import com.quavedor.stripe.creditcardchange.CardMultilineViewWithName
import javax.inject.Inject

class CreditCardRegisterFragment : CardSetupFragment() {

    @Inject
    lateinit var cardHolderCachedNameProvider: CardHolderNameProvider

    private val binding by fragmentViewBinding(FragmentRegisterCreditCardBinding::bind)

    /**
     * Read lazily so the arguments are only touched after the fragment exists; requireArguments
     * throws if the fragment was created without arguments.
     */
    private val registrationStepLazy = lazy {
        requireArguments().getSerializableCompat<RegistrationStepEnum>(KEY_REGISTRATION_STEP_ARG)
    }

    private val registrationStep get() = registrationStepLazy.value

    private val viewModelLazy = viewModels<PaymentSetupViewModel> {
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // registrationVmFactory must be injected before the view model is first read; the
                // cast is unchecked, so any requested class receives a PaymentSetupViewModel.
                return registrationVmFactory.create(this@CreditCardRegisterFragment.registrationStep) as T
            }
        }
    }

    override val cardView: CardMultilineViewWithName get() = binding.cardInputWidget

    override val cardholderNameProvider: CardHolderNameProvider
        get() = cardHolderCachedNameProvider

    override val viewModel: PaymentSetupViewModel get() = viewModelLazy.value

    @Inject
    lateinit var registrationVmFactory: PaymentSetupViewModel.PaymentSetupViewModelFactory

    override val layoutId: Int
        get() = R.layout.fragment_register_credit_card

    override fun onAttach(context: Context) {
        PaymentsComponent.getComponent(context)
            .cardFragmentCallbacksFactory()
            .createCallbacks(this)
            .bind(this)
        // Callbacks are bound before super.onAttach, so whatever bind sets up is already in place
        // when the base class attaches.
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.nextStepFab.fab.setOnClickListener { submitPaymentMethod() }
        updateAdditionalInfo()
    }

    /**
     * Disabling the button while loading blocks a second submit until hideLoading enables it
     * again.
     */
    override fun showLoading() {
        binding.nextStepFab.fab.apply {
            showProgress()
            isEnabled = false
        }
    }

    override fun hideLoading() {
        binding.nextStepFab.fab.apply {
            hideProgress()
            isEnabled = true
        }
    }

    override fun showNextScreen() {
        binding.nextStepFab.fab.showFinish()
    }

    /**
     * The host activity must implement ActionCallback, otherwise this cast throws
     * ClassCastException.
     */
    override fun finishSetup() {
        (activity as ActionCallback).onActionConfirmed()
    }

    private fun updateAdditionalInfo() {
        binding.additionalInfoText.apply {
            val description = getString(R.string.credit_card_step__info_optional)

            // An empty or whitespace-only string hides the whole info card instead of showing
            // empty text.
            if (description.isBlank()) {
                binding.additionalInfoCard.visibility = View.GONE
            } else {
                binding.additionalInfoCard.visibility = View.VISIBLE
                text = description
            }
        }
    }

    companion object {
        private const val KEY_REGISTRATION_STEP_ARG = "key:registration_step"

        /**
         * Stores the step under KEY_REGISTRATION_STEP_ARG so registrationStep can read it back,
         * also when the fragment is recreated from its saved arguments.
         */
        fun newInstance(registrationStepEnum: RegistrationStepEnum): CreditCardRegisterFragment {
            val fragment = CreditCardRegisterFragment()
            val arguments = Bundle().apply {
                putSerializable(KEY_REGISTRATION_STEP_ARG, registrationStepEnum)
            }
            fragment.arguments = arguments
            return fragment
        }
    }
}

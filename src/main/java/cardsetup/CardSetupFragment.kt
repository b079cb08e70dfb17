/*
 * Subclasses supply the layout, card view, view model, and the loading and navigation hooks; this
 * class wires them to the view model's states. A submitted card goes to the view model, whose
 * states drive the screen: creating the Stripe payment method disables input, and a payment method
 * that needs an intent goes to confirmSetupIntent. The confirmation's outcome returns to the view
 * model through onSetupResult. The injected fields must be set before onCreate.
 */
package cardsetup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import app.di.StringResources
import app.payments.stripe.StripePaymentsSetup
import com.google.android.material.snackbar.Snackbar
import com.quavedor.securescreenmanager.SecureScreenLifecycleObserver
import com.quavedor.stripe.creditcardchange.CardMultilineViewWithName

/**
 * A screen where the rider enters a card: the card becomes a Stripe payment method, the backend's
 * setup intent confirms it, and the subclass moves on. The screen is kept out of screenshots while
 * it shows.
 */
abstract class CardSetupFragment : PaymentMethodSetupFragment() {

    /**
     * Added to the lifecycle in onCreate, so it must be injected before then.
     */
    lateinit var secureScreenLifecycleObserver: SecureScreenLifecycleObserver

    /**
     * Decides in onViewCreated whether the card form asks for a postal code.
     */
    lateinit var paymentsSetup: StripePaymentsSetup

    abstract val cardView: CardMultilineViewWithName

    abstract val cardholderNameProvider: IntentIdProvider

    abstract val viewModel: CreditCardChangeViewModel

    /**
     * Inflated as the whole view in onCreateView.
     */
    @get:LayoutRes
    abstract val layoutId: Int

    abstract fun showLoading()

    abstract fun hideLoading()

    abstract fun showNextScreen()

    abstract fun finishSetup()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Added once per fragment instance; the observer then follows the lifecycle from this
        // point on.
        lifecycle.addObserver(secureScreenLifecycleObserver)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(layoutId, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        cardView.collectCreditCardPostalCode = paymentsSetup.collectCreditCardPostalCode
        // Runs only on first creation, so a recreated screen does not reset the name field from
        // the provider.
        if (savedInstanceState == null) {
            cardView.cardholderName = cardholderNameProvider.getIntentId()
        }
        // Bound to the view's lifecycle, so a recreated view observes again and gets the latest
        // state.
        viewModel.viewState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is CreditCardViewState.Idle -> {
                    hideLoading()
                    cardView.isEnabled = true
                    // handled() yields the error the first time only, so a state delivered again
                    // after recreation shows no second snackbar.
                    state.error?.handled()?.let { showError(it) }
                }
                CreditCardViewState.SetupInProgress.SettingUpPaymentMethod -> {
                    showLoading()
                    cardView.isEnabled = false
                }
                is CreditCardViewState.SetupInProgress.NeedsIntentSetup -> {
                    showLoading()
                    // A payment method without an id throws IllegalArgumentException here, before
                    // confirmation starts.
                    confirmSetupIntent(
                        requireNotNull(state.paymentMethod.id) { "Stripe gave a payment method without an id" },
                        state.paymentSetupIntent.clientSecret
                    )
                }
                CreditCardViewState.GoToNextScreen -> {
                    // Navigation comes before finishSetup.
                    showNextScreen()
                    finishSetup()
                }
            }
        }
    }

    /**
     * Sends the entered card; an incomplete card or a missing cardholder name is refused here,
     * before anything reaches Stripe.
     */
    fun submitPaymentMethod() {
        val params = cardView.paymentMethodCreateParams
        if (params == null) {
            // The snackbar shows the invalid-number text whichever field was at fault, and nothing
            // reaches the view model.
            showError(IllegalArgumentException(getString(StringResources.credit_card__error__number_invalid)))
            return
        }
        viewModel.createPaymentMethod(params)
    }

    override fun onSetupResult(result: SetupResult) {
        // The view model takes the outcome, and the next state it posts drives the screen.
        viewModel.submitAuthResult(result)
    }

    private fun showError(throwable: Throwable) {
        // An error that arrives after the view is gone is dropped.
        val view = view ?: return
        // Falls back to the generic unknown-error text when the throwable has no message.
        Snackbar.make(
            view,
            throwable.localizedMessage ?: getString(StringResources.alert__unknown_error__message),
            Snackbar.LENGTH_LONG
        ).show()
    }
}

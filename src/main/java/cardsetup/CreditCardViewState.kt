/*
 * The view model posts these states, and CardSetupFragment renders each one.
 */
package cardsetup

import app.extensions.SingleEvent
import com.quavedor.stripe.creditcardchange.StripePaymentSetupIntent
import com.stripe.android.model.PaymentMethod

/**
 * States of the card setup screen: idle (with an error to show once), a setup in progress, or done.
 */
sealed class CreditCardViewState {

    data class Idle(val error: SingleEvent<Throwable>? = null) : CreditCardViewState() {
        /**
         * Wraps a bare throwable in a SingleEvent, so Idle(error) and Idle() share one shape.
         */
        constructor(throwable: Throwable) : this(SingleEvent(throwable))
    }

    /**
     * Both in-progress states show loading, but only SettingUpPaymentMethod disables the card
     * view.
     */
    sealed class SetupInProgress : CreditCardViewState() {
        data object SettingUpPaymentMethod : SetupInProgress()

        /** The card is a Stripe payment method; the backend's setup intent must now confirm it. */
        data class NeedsIntentSetup(
            val paymentMethod: PaymentMethod,
            val paymentSetupIntent: StripePaymentSetupIntent,
        ) : SetupInProgress()
    }

    /**
     * The fragment answers this by navigating and then calling finishSetup.
     */
    data object GoToNextScreen : CreditCardViewState()
}

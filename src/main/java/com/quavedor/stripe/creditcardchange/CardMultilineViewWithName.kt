/*
 * Adds a cardholder-name field to the card input widget in a vertical layout and builds
 * payment-method creation parameters from both. The binding comes from the viewGroupBinding
 * delegate. The postal-code flag is an observable property that pushes each assignment to the card
 * widget. The same flag decides which field is the form's last input.
 */
package com.quavedor.stripe.creditcardchange

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText
import android.widget.LinearLayout
import app.payment.ui.CardHolderBinding
import com.stripe.android.R
import com.stripe.android.model.PaymentMethod
import com.stripe.android.model.PaymentMethodCreateParams
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import app.extensions.viewGroupBinding

class CardMultilineViewWithName @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : LinearLayout(context, attrs) {

    private val viewBindingDelegate = viewGroupBinding(CardHolderBinding::inflate)

    private val binding: CardHolderBinding by viewBindingDelegate

    init {
        orientation = VERTICAL
    }

    /**
     * The flag starts false, and afterChange runs on every assignment, so the widget is only told
     * about the postal code once the property is set.
     */
    private val collectPostalCodeProperty =
        object : ObservableProperty<Boolean>(initialValue = false) {
            override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
                binding.cardWidget.setShouldShowPostalCode(newValue)
            }
        }

    var collectCreditCardPostalCode by collectPostalCodeProperty

    /**
     * Returns the postal-code field when it is collected and the CVC field otherwise.
     */
    val lastViewInForm: EditText
        get() = if (collectCreditCardPostalCode) {
            binding.cardWidget.findViewById(R.id.et_postal_code)
        } else {
            binding.cardWidget.findViewById(R.id.et_cvc)
        }

    val paymentMethodCreateParams: PaymentMethodCreateParams?
        get() {
            val cardParams = binding.cardWidget.paymentMethodCard
            var name = binding.cardHolderNameInput.text.toString()
            // A missing card or an empty name gives null, but a name of only spaces is not empty
            // and passes.
            return if (cardParams == null || name.isEmpty()) {
                null
            } else {
                val billingDetailsBuilder = binding.cardWidget.paymentMethodBillingDetailsBuilder
                // Billing details from the widget are kept and the name is set on top of them.
                // Without them, a new builder holds only the name.
                val billingDetails =
                    (billingDetailsBuilder ?: PaymentMethod.BillingDetails.Builder())
                        .setName(name)
                        .build()
                PaymentMethodCreateParams.create(cardParams, billingDetails)
            }
        }

    var cardholderName: CharSequence?
        get() = binding.cardHolderNameInput.text
        set(value) {
            binding.cardHolderNameInput.setText(value)
        }

    /**
     * Children are set explicitly, because the parent's enabled flag alone does not disable them.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.cardHolderNameLayout.isEnabled = enabled
        binding.cardWidget.isEnabled = enabled
    }
}

// Stand-in for the Stripe Android SDK card widget (not served here): a plain LinearLayout with card
// number, expiry (MM/YY), CVC and postal code fields; hands back card params only when the entry is
// complete (Luhn-valid number, expiry not past, 3-4 digit CVC). Nothing reaches the network.
package com.stripe.android.view

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import com.stripe.android.R
import com.stripe.android.model.PaymentMethod
import com.stripe.android.model.PaymentMethodCreateParams
import java.util.Calendar

class CardMultilineWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private val numberField = field(R.id.et_card_number, "Card number")
    private val expiryField = field(R.id.et_expiry, "MM/YY")
    private val cvcField = field(R.id.et_cvc, "CVC")
    private val postalCodeField = field(R.id.et_postal_code, "Postal code", InputType.TYPE_CLASS_TEXT)

    private var shouldShowPostalCode = false

    init {
        orientation = VERTICAL
        // The postal code field starts hidden in this stub, while the Stripe widget shows it by
        // default unless told otherwise.
        setShouldShowPostalCode(false)
    }

    private fun field(fieldId: Int, hint: String, type: Int = InputType.TYPE_CLASS_NUMBER): EditText =
        EditText(context).apply {
            id = fieldId
            this.hint = hint
            inputType = type
            addView(this, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }

    fun setShouldShowPostalCode(shouldShow: Boolean) {
        shouldShowPostalCode = shouldShow
        postalCodeField.visibility = if (shouldShow) View.VISIBLE else View.GONE
    }

    /** Null until the entered card is complete and valid. */
    val paymentMethodCard: PaymentMethodCreateParams.Card?
        get() {
            val number = numberField.text.toString().filter(Char::isDigit)
            if (number.length !in 12..19 || !passesLuhn(number)) return null
            val expiry = expiryField.text.toString().filter(Char::isDigit)
            if (expiry.length != 4) return null
            val month = expiry.substring(0, 2).toInt()
            val year = 2000 + expiry.substring(2).toInt()
            if (month !in 1..12) return null
            val now = Calendar.getInstance()
            val current = now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) + 1
            if (year * 12 + month < current) return null
            val cvc = cvcField.text.toString().filter(Char::isDigit)
            if (cvc.length !in 3..4) return null
            return PaymentMethodCreateParams.Card(number, month, year, cvc)
        }

    /** Carries the postal code when it is shown and filled in; null otherwise. */
    val paymentMethodBillingDetailsBuilder: PaymentMethod.BillingDetails.Builder?
        get() {
            val postalCode = postalCodeField.text.toString().trim()
            if (!shouldShowPostalCode || postalCode.isEmpty()) return null
            return PaymentMethod.BillingDetails.Builder().setPostalCode(postalCode)
        }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        for (i in 0 until childCount) getChildAt(i).isEnabled = enabled
    }

    private fun passesLuhn(number: String): Boolean {
        var sum = 0
        number.reversed().forEachIndexed { i, c ->
            var d = c - '0'
            if (i % 2 == 1) {
                d *= 2
                if (d > 9) d -= 9
            }
            sum += d
        }
        return sum % 10 == 0
    }
}

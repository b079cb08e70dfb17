/*
 * Reaches the payment sheet callback through the application context, which must implement
 * PaymentSheetSource or the cast throws.
 */
package paymentsheet

import android.content.Context

val Context.paymentsUiComponent: PaymentSheetCallback
    get() = (applicationContext as PaymentSheetSource).callback

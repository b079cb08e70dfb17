/*
 * Abstract hook that receives the finished payment sheet dialog fragment.
 */
package paymentsheet

import android.os.Parcelable

abstract class PaymentSheetCallback {

	abstract fun onResult(fragment: PaymentSheetDialogFragment<Parcelable, Any>)
}

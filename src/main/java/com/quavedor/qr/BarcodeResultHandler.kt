/*
 * Reacts to a resolved barcode: a null result plays the error vibration, and any text plays the
 * success vibration and is then handed to the view.
 */
package com.quavedor.qr

import app.extensions.Optional

internal class BarcodeResultHandler(
  private val view: CustomDecoratedBarcodeView
) : (Optional<String>) -> Unit {

  override fun invoke(barcode: Optional<String>) = when (val result = barcode.resolve()) {
    // A repeat index of -1 plays the pattern once, without repeating.
    null -> view.vibrator().vibrate(
      CustomDecoratedBarcodeView.errorVibrationPattern(),
      -1
    )
    else -> {
      view.vibrator().vibrate(CustomDecoratedBarcodeView.successVibrationPattern(), -1)
      view.onSuccessDetect(result)
    }
  }

}

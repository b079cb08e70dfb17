/*
 * Supplies the system Vibrator service, looked up through the view's context on each call.
 */
package com.quavedor.qr

import android.content.Context
import android.os.Vibrator

internal class VibratorProvider(private val view: CustomDecoratedBarcodeView) : () -> Vibrator {

    override fun invoke() =
            view.context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
}

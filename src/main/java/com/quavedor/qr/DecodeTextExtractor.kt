/*
 * Runs the view's extractor on a scanned barcode's text and treats a MalformedURLException as no
 * result. It then marks the viewfinder's result points as valid or not, and returns the outcome
 * wrapped in an Optional.
 */
package com.quavedor.qr

import app.extensions.Optional
import app.extensions.optionalOf
import app.scan.BarcodeViewBinding
import com.journeyapps.barcodescanner.BarcodeResult
import java.net.MalformedURLException

internal class DecodeTextExtractor(private val view: CustomDecoratedBarcodeView) : (BarcodeResult) -> Optional<String> {

    override fun invoke(barcode: BarcodeResult): Optional<String> {
        val resultString = try {
            view.extractor(barcode.result.text)
        } catch (e: MalformedURLException) {
            null
        }
        BarcodeViewBinding.bind(view).viewFinder.updateResultPoints(barcode.resultPoints, resultString != null)
        return optionalOf(resultString)
    }
}

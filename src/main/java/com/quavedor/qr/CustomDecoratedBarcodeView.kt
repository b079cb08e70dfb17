/*
 * Runs a continuous QR scan and turns each decoded result into one success callback.
 * setDetectionCallbacks must be called first: it stores the extractor and the success callback,
 * limits decoding to QR codes and starts continuous decoding, which pushes every result into
 * resultSubject. The subscription built in init maps each result to extracted text, drops repeats,
 * holds each value back for a short interval and then, on the main thread, vibrates, pauses
 * scanning and calls the callback. Detaching from the window ends that subscription.
 */
package com.quavedor.qr

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.AttributeSet
import app.extensions.Optional
import com.google.zxing.BarcodeFormat
import com.google.zxing.ResultPoint
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.journeyapps.barcodescanner.DefaultDecoderFactory
import graphics.DragListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

/**
 * An extension of `DecoratedBarcodeView` with a few QR-specific additions:
 *
 * - Restricts the decoder to QR codes only.
 * - Ignores possible result points.
 * - Passes each detected code through the provided extractor before notifying the success callback.
 */
internal class CustomDecoratedBarcodeView(context: Context, attrs: AttributeSet) : DecoratedBarcodeView(context, attrs) {
    /**
     * Both callbacks are assigned in setDetectionCallbacks before decodeContinuous starts, so
     * results reach the !! uses only after the callbacks are set.
     */
    private var extractor: ((String) -> String)? = null
    private var onSuccessDetect: ((String) -> Unit)? = null
    /**
     * VibratorProvider serves as the lazy initializer, so the vibrator is looked up at the first
     * vibration rather than at construction.
     */
    private val vibratorLazy = lazy(VibratorProvider(this))
    private val vibrator: Vibrator get() = vibratorLazy.value
    private val resultSubject = BehaviorSubject.create<BarcodeResult>()
    private val subscription: Disposable

    init {
        // distinctUntilChanged drops a value equal to the one just before it, so the same code
        // decoded on consecutive frames is handled once. delay moves values onto another
        // scheduler, and observeOn brings them back to the main thread before the handler touches
        // the vibrator and the view.
        subscription = resultSubject
            .map(com.quavedor.qr.DecodeTextExtractor(this))
            .distinctUntilChanged()
            .delay(SUCCESSFUL_DETECTION_INTERVAL, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(com.quavedor.qr.BarcodeResultHandler(this))
    }

    /**
     * Sets the barcode formats to include QR codes only, and additionally sets the extractor.
     */
    fun setDetectionCallbacks(extractor: (String) -> String, onSuccessDetect: (String) -> Unit) {
        this.extractor = extractor
        this.onSuccessDetect = onSuccessDetect
        // Only QR_CODE is accepted, and hints and character set are left null.
        barcodeView.setDecoderFactory(DefaultDecoderFactory(listOf(BarcodeFormat.QR_CODE), null, null, 2))

        // Decoded results are forwarded to the subject; possible result points are ignored.
        decodeContinuous(object : BarcodeCallback {
            override fun possibleResultPoints(resultPoints: MutableList<ResultPoint>) {}
            override fun barcodeResult(result: BarcodeResult) {
                resultSubject.onNext(result)
            }
        })
    }

    override fun onDetachedFromWindow() {
        // Disposing before super stops any delayed value from vibrating or calling back into a
        // view that is already detached.
        subscription.dispose()
        super.onDetachedFromWindow()
    }

    private inner class DecodeTextExtractor : (BarcodeResult) -> Optional<String> {
        override fun invoke(barcodeResult: BarcodeResult): Optional<String> {
            // A result without text, or in another format, maps to None. A QR result with text
            // "abc" becomes Some of the extractor's output for "abc".
            val text = barcodeResult.text ?: return Optional.None
            if (barcodeResult.barcodeFormat != BarcodeFormat.QR_CODE) return Optional.None
            return Optional.Some(extractor!!.invoke(text))
        }
    }

    private inner class BarcodeResultHandler : (Optional<String>) -> Unit {
        override fun invoke(result: Optional<String>) {
            // On None the handler returns early, so nothing vibrates and scanning keeps running.
            val codeId = result.getOrNull() ?: return
            // From API 26 the waveform API is used, and older versions take the raw array. The
            // pattern 0,200,200,200 means no initial wait, 200 ms on, 200 ms off and 200 ms on,
            // played once because the repeat index is -1.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createWaveform(longVibrationPattern, NO_REPEATING_VIBRATION_PATTERN))
            } else {
                @Suppress("DEPRECATION")
                vibrator.vibrate(longVibrationPattern, NO_REPEATING_VIBRATION_PATTERN)
            }
            // Pausing before the callback stops further decoding, so one scan gives one callback
            // until scanning is resumed.
            pause()
            onSuccessDetect!!(codeId)
        }
    }

    /** What the scan pipeline's own pieces (DecodeTextExtractor, BarcodeResultHandler) call on the view. */
    fun vibrator(): Vibrator = vibrator

    fun extractor(text: String): String = extractor!!.invoke(text)

    /**
     * Pauses and then calls back, like the handler, but does not vibrate.
     */
    fun onSuccessDetect(codeId: String) {
        pause()
        onSuccessDetect!!(codeId)
    }

    fun setTorchListener(torchListener: DragListener) {
        setTorchListener(TorchListenerAdapter(torchListener))
    }

    /**
     * Torch on is reported as onDragStart and torch off as onDragEnd.
     */
    private class TorchListenerAdapter(private val dragListener: DragListener) : DecoratedBarcodeView.TorchListener {
        override fun onTorchOn() = dragListener.onDragStart()

        override fun onTorchOff() = dragListener.onDragEnd()
    }

    companion object {
        /**
         * Milliseconds that each detection is held back in the pipeline before the handler runs.
         */
        private const val SUCCESSFUL_DETECTION_INTERVAL = 300L
        private const val NO_REPEATING_VIBRATION_PATTERN = -1
        private val longVibrationPattern = longArrayOf(0, 200, 200, 200)
        /**
         * Returned only by errorVibrationPattern: three 100 ms pulses separated by 100 ms gaps.
         */
        private val shortVibrationPattern = longArrayOf(0, 100, 100, 100, 100, 100)

        fun successVibrationPattern() = longVibrationPattern

        fun errorVibrationPattern() = shortVibrationPattern
    }
}

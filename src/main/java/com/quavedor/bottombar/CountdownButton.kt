/*
 * A Material button that can disable itself and show a countdown updated every second, then
 * restore its text and transformation when time runs out. startCountdown saves the current label,
 * starts an Rx interval observed on the main thread and rewrites the label on each tick, and
 * restoreState undoes this. The subscription is held in a delegated property that disposes the old
 * subscription whenever a new one is assigned, and detaching from the window disposes the current
 * one.
 */
package com.quavedor.bottombar

import android.content.Context
import android.text.method.TransformationMethod
import android.util.AttributeSet
import com.google.android.material.button.MaterialButton
import duration.format.AbbreviatedDurationFormatter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import org.threeten.bp.Duration

class CountdownButton(context: Context, attrs: AttributeSet) : MaterialButton(context, attrs) {
    private var originalText: CharSequence? = text
    private var originalTransformation: TransformationMethod? = transformationMethod

    /**
     * Starts as an already-disposed handle, so the first assignment and an early detach both have
     * a valid value to dispose.
     */
    private var timerDisposable: Disposable by TimerDisposableDelegate(Disposables.disposed())

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        timerDisposable.dispose()
    }

    /**
     * Whole seconds since startTime, which is in epoch millis, truncated: a start 2,900 ms ago
     * gives 2.
     */
    private fun elapsedSeconds(startTime: Long): Long =
        System.currentTimeMillis().minus(startTime)
            .let(TimeUnit.MILLISECONDS::toSeconds)

    private fun restoreState() {
        isEnabled = true
        text = originalText
        transformationMethod = originalTransformation
    }

    fun startCountdown(
        startValue: Duration,
        durationFormatter: AbbreviatedDurationFormatter,
        startTime: Long,
        pattern: Int?
    ) {
        // Subtracts the time already passed, so a 60 s countdown begun 10 s ago shows 50 s on the
        // first tick.
        val timeRemaining = startValue.minusSeconds(elapsedSeconds(startTime))
        // Saved before the label is replaced so that restoreState can put it back.
        originalText = text
        originalTransformation = transformationMethod
        transformationMethod = null
        isEnabled = false

        // Maps tick n (0, 1, 2, …) to the remaining time minus n seconds.
        fun Long.remaining(): Duration = timeRemaining.minusSeconds(this)
        fun Duration.notFinished() = !isNegativeOrZero()

        // Ticks once per second until the remaining time has run out
        timerDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
            .map(Long::remaining)
            .takeWhile(Duration::notFinished)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onComplete = { restoreState() },
                onNext = { remaining ->
                    when {
                        remaining.isZero() -> restoreState()
                        else -> text =
                            pattern?.let { context.getString(it, durationFormatter.format(context, remaining)) }
                    }
                }
            )
    }

    private class TimerDisposableDelegate(initialValue: Disposable) :
        ObservableProperty<Disposable>(initialValue) {
        override fun afterChange(
            property: KProperty<*>,
            oldValue: Disposable,
            newValue: Disposable
        ) {
            // Disposing the replaced subscription stops an earlier countdown when startCountdown
            // is called again.
            oldValue.dispose()
        }
    }

    /**
     * Setting this installs the view's click listener, or clears it when set to null, through the
     * delegate.
     */
    var countDownClickListener: ((CountdownButton) -> Unit)? by ClickListenerDelegate(null, this)

    private class ClickListenerDelegate(
        initialValue: ((CountdownButton) -> Unit)?,
        private val button: CountdownButton
    ) : ObservableProperty<((CountdownButton) -> Unit)?>(initialValue) {
        override fun afterChange(
            property: KProperty<*>,
            oldValue: ((CountdownButton) -> Unit)?,
            newValue: ((CountdownButton) -> Unit)?
        ) {
            val countdownButton = button
            newValue?.let { newCountDownClickListener ->
                button.setOnClickListener { newCountDownClickListener(countdownButton) }
            } ?: button.setOnClickListener(null)
        }
    }
}

/*
 * Shows a duration in this text view that changes once per second, either counting down to zero or
 * counting up, with both counts offset by the whole seconds already passed since `sinceMillis`.
 * Only one timer runs at a time, because each start assigns `timerDisposable` and that assignment
 * disposes the timer it replaces. Text is set on the main thread, and only when the formatted
 * string differs from the previous tick.
 */
package com.quavedor.common.view

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import duration.format.DurationFormatter
import java.util.concurrent.TimeUnit
import kotlin.properties.Delegates
import io.reactivex.Observable
import org.threeten.bp.Duration
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposables

class TimerTextView(context: Context, attrs: AttributeSet) : AppCompatTextView(context, attrs) {

    // Assigning a new timer disposes the previous one
    private var timerDisposable by Delegates.observable(Disposables.disposed()) { _, oldDisposable, _ ->
        oldDisposable.dispose()
    }

    /**
     * Converting to seconds truncates, so 2,999 ms since `sinceMillis` counts as 2 seconds.
     */
    private fun elapsedSecondsSince(sinceMillis: Long): Long =
        TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - sinceMillis)

    fun startCountdown(
        startValue: Duration,
        durationFormatter: DurationFormatter,
        sinceMillis: Long,
        @StringRes template: Int?,
        reachedZero: () -> Unit = {}
    ) {
        // Example: a 60 s start with 5.5 s already elapsed gives 55 s, so the text shows 55, 54 …
        // 0. The first negative value ends the stream and calls `reachedZero`. If the time has
        // already run out, it completes at once without setting any text.
        val start = startValue.minusSeconds(elapsedSecondsSince(sinceMillis))
        timerDisposable = Observable
            .interval(0, 1, TimeUnit.SECONDS)
            .map { start.minusSeconds(it) }
            .takeWhile { !it.isNegative }
            .map { durationFormatter.format(context, it) }
            .distinctUntilChanged()
            .map { formatted -> template?.let { context.getString(it, formatted) } ?: formatted }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = {
                    text = it
                },
                onComplete = reachedZero
            )
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        timerDisposable.dispose()
    }

    fun startCountdownFrom(
        duration: Duration,
        durationFormatter: DurationFormatter,
        sinceMillis: Long,
        @StringRes template: Int? = null
    ) {
        // Counting up has no end, so this timer runs until it is replaced, cancelled or the view
        // is detached.
        val start = duration.plusSeconds(elapsedSecondsSince(sinceMillis))
        timerDisposable = Observable
            .interval(0, 1, TimeUnit.SECONDS)
            .map { start.plusSeconds(it) }
            .map { durationFormatter.format(context, it) }
            .distinctUntilChanged()
            .map { formatted -> template?.let { context.getString(it, formatted) } ?: formatted }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                text = it
            }
    }

    fun cancelTimer() = timerDisposable.dispose()
}

package com.quavedor.common.view

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import formatting.DurationFormatter
import java.util.concurrent.TimeUnit
import kotlin.properties.Delegates
import ru.q_2
import tz.d_2
import vw.l

class TimerTextView(context: Context, attrs: AttributeSet) : AppCompatTextView(context, attrs) {

    // Assigning a new timer disposes the previous one
    private var timerDisposable by Delegates.observable(vu.d_2.a()) { _, oldDisposable, _ ->
        oldDisposable.dispose()
    }

    /**
     * Negative when sinceMillis lies in the future.
     */
    private fun elapsedSecondsSince(sinceMillis: Long): Long =
        TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - sinceMillis)

    fun startCountdown(
        startValue: d_2,
        durationFormatter: DurationFormatter,
        sinceMillis: Long,
        @StringRes template: Int?,
        reachedZero: () -> Unit = {}
    ) {
        // The start value is offset by the whole seconds already elapsed since sinceMillis, so a
        // view bound again later resumes from the current value instead of restarting.
        val start = startValue.w(elapsedSecondsSince(sinceMillis))
        timerDisposable = q_2
            .o0(0, 1, TimeUnit.SECONDS)
            .u0 { start.w(it) }
            .k1 { !it.o() }
            .u0 { durationFormatter.format(context, it) }
            .J()
            .u0 { formatted -> template?.let { context.getString(it, formatted) } ?: formatted }
            .A0(uu.a_2.a())
            .l(
                onNext = {
                    text = it
                },
                onComplete = reachedZero
            )
    }

    /**
     * Disposing here stops further ticks from writing text into a view that is no longer attached.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        timerDisposable.dispose()
    }

    fun startCountdownFrom(
        duration: d_2,
        durationFormatter: DurationFormatter,
        sinceMillis: Long,
        @StringRes template: Int? = null
    ) {
        val start = duration.I(elapsedSecondsSince(sinceMillis))
        timerDisposable = q_2
            .o0(0, 1, TimeUnit.SECONDS)
            .u0 { start.I(it) }
            .u0 { durationFormatter.format(context, it) }
            .J()
            .u0 { formatted -> template?.let { context.getString(it, formatted) } ?: formatted }
            .A0(uu.a_2.a())
            .X0 {
                text = it
            }
    }

    /**
     * Disposing the current timer also leaves the last shown text in place.
     */
    fun cancelTimer() = timerDisposable.dispose()
}

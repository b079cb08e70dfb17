/*
 * Callers feed it every touch event, but only ACTION_UP counts. Each up either extends the current
 * run of taps or starts a new one, depending on the gap since the previous up.
 */
package app.extensions

import android.view.MotionEvent
import android.view.ViewConfiguration

/**
 * Counts taps handed to onTouchEvent; three taps, each within the double-tap timeout of the one
 * before, call onTripleTap.
 */
abstract class TripleTapDetector {
    private var taps = 0
    private var lastTapAt = 0L

    abstract fun onTripleTap()

    fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked != MotionEvent.ACTION_UP) return true
        // With a 300 ms timeout, ups at 1000, 1200 and 1450 ms count 1, 2 and 3. An up at 1800 ms
        // instead would restart the count at 1.
        taps = if (event.eventTime - lastTapAt <= ViewConfiguration.getDoubleTapTimeout()) taps + 1 else 1
        lastTapAt = event.eventTime
        if (taps == 3) {
            // The count is reset before the callback, so a fourth quick tap starts a new run
            // instead of counting to 4.
            taps = 0
            onTripleTap()
        }
        // Always true, so the view keeps getting the rest of each gesture.
        return true
    }
}

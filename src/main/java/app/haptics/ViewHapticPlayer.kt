/*
 * Plays haptic feedback on a view by matching the incoming code against the long-press and click
 * codes, mapping them to LONG_PRESS and TEXT_HANDLE_MOVE. Any other code does nothing.
 */
package app.haptics

import android.view.HapticFeedbackConstants
import android.view.View

class ViewHapticPlayer(private val view: View) : HapticPlayer {

    override fun play(code: Int) {
        // Branches are checked in order, so if both codes were equal the long-press feedback would
        // win.
        when {
            HapticCodes.sameCode(code, HapticCodes.getLongPressCode()) -> {
                view.performHapticFeedback(
                    HapticFeedbackConstants.LONG_PRESS
                )
            }
            HapticCodes.sameCode(code, HapticCodes.getClickCode()) -> {
                view.performHapticFeedback(
                    HapticFeedbackConstants.TEXT_HANDLE_MOVE
                )
            }
        }
    }
}

/*
 * An edit text that reports backspace presses to a listener instead of letting them delete text.
 * Its input connection turns a one-character deleteSurroundingText request into DEL key events,
 * and sendKeyEvent passes each DEL press to backspaceListener. Keyboard delete requests and DEL
 * key events from the input method therefore both end up at onBackspace, while larger deletions
 * and all other keys pass through.
 */
package com.quavedor.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputConnectionWrapper
import androidx.appcompat.widget.AppCompatEditText

class BackspaceListenerEditText(context: Context, attrs: AttributeSet) :
        AppCompatEditText(context, attrs) {

    interface BackspaceListener {
        fun onBackspace(editText: BackspaceListenerEditText)
    }

    var backspaceListener: BackspaceListener? = null

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection {
        // The wrapper wraps the connection the base class builds, so the editor settings it fills
        // into outAttrs are kept, and the true flag marks the connection as mutable.
        return object : InputConnectionWrapper(super.onCreateInputConnection(outAttrs), true) {
            override fun deleteSurroundingText(beforeLength: Int, afterLength: Int): Boolean {

                // deleteSurroundingText(1, 0) is handled as a backspace key press
                return if (beforeLength == 1 && afterLength == 0) {
                    // backspace
                    sendKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                            && sendKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL))
                } else super.deleteSurroundingText(beforeLength, afterLength)
            }

            override fun sendKeyEvent(event: KeyEvent): Boolean {
                // Only the down half counts, so one press gives one onBackspace call, and the
                // matching up event goes on to the base connection.
                val backspaceIssued = event.action == KeyEvent.ACTION_DOWN
                        && event.keyCode == KeyEvent.KEYCODE_DEL

                return when {
                    // The down event is consumed and true is returned even when no listener is
                    // set, so it never deletes text. let { true } maps the nullable result of the
                    // listener call to true.
                    backspaceIssued -> backspaceListener?.onBackspace(this@BackspaceListenerEditText).let { true }
                    else -> super.sendKeyEvent(event)
                }
            }
        }
    }
}

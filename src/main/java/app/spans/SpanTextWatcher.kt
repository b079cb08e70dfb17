/*
 * TextWatcher with empty before-change and on-change callbacks, so implementers only write
 * afterTextChanged.
 */
package app.spans

import android.text.TextWatcher

interface SpanTextWatcher : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}

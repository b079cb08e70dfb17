/*
 * After each edit, places CountSpans afresh so a space appears after every interval-th character.
 */
package app.spans

import android.text.Editable
import android.text.Spannable

class EveryNthSpanWatcher(private val interval: Int) : SpanTextWatcher {

    private fun applySpans(editable: Editable) {

        val length = editable.length

        (1..length).forEach { i ->
            if (i * interval < length)
                // With interval 4 and length 10, spans cover indices 3 and 7. A group ending
                // exactly at the end of the text gets no span.
                editable.setSpan(CountSpan(), i * interval - 1, i * interval, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    override fun afterTextChanged(editable: Editable) {

        editable.getSpans(0, editable.length, CountSpan::class.java).forEach { editable.removeSpan(it) }
        applySpans(editable)
    }

}

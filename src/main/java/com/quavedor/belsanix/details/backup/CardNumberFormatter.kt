/*
 * Rewrites an EditText's text into groups of 3-3-3-1 as the user types, and attaches itself as a
 * watcher when constructed. afterTextChanged strips dashes, cuts the text to ten characters,
 * re-inserts dashes and writes the result back. The isUpdating guard is needed because setText
 * fires the watchers again.
 */
package com.quavedor.belsanix.details.backup

import android.text.Editable
import android.widget.EditText
import app.spans.SpanTextWatcher

class CardNumberFormatter(private val editText: EditText): SpanTextWatcher {

    private var isUpdating = false

    init {
        editText.addTextChangedListener(this)
    }

    private fun formatCardNumber(sequence: CharSequence): String {
        val deletedSeparator = sequence.toString().filterNot { it == '-' }
        // Characters past the tenth are dropped. Only dashes are removed, so other characters pass
        // through.
        val oneToTenDigits = deletedSeparator.take(10)
        val result = StringBuilder()

        result.append(oneToTenDigits.substring(0, oneToTenDigits.length.coerceAtMost(3)))

        if (oneToTenDigits.length > 3) {
            result.append("-")
            result.append(oneToTenDigits.subSequence(3, oneToTenDigits.length.coerceAtMost(6)))
        }

        if (oneToTenDigits.length > 6) {
            result.append("-")
            result.append(oneToTenDigits.subSequence(6, oneToTenDigits.length.coerceAtMost(9)))
        }

        if (oneToTenDigits.length > 9) {
            result.append("-")
            result.append(oneToTenDigits.subSequence(9, 10)) // 10th digit
        }

        return result.toString()
    }

    override fun afterTextChanged(s: Editable) {
        if (isUpdating) return

        isUpdating = true
        val originalCursorPosition = editText.selectionStart
        val formattedCardNumber = formatCardNumber(s)
        editText.setText(formattedCardNumber)

        // Moves the cursor by the change in length. Typing 1234 with the cursor at 4 gives 123-4,
        // so the cursor moves to 5.
        val newCursorPosition = originalCursorPosition + (formattedCardNumber.length - s.length)
        editText.setSelection(newCursorPosition)

        isUpdating = false
    }
}

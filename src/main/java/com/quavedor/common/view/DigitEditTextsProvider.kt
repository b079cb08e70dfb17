/*
 * Supplies the six digit fields of a SixDigitsCodeEditText as a list, read from its binding on
 * each call, in the order digit one to six.
 */
package com.quavedor.common.view

internal class DigitEditTextsProvider(private val editText: SixDigitsCodeEditText)
    : () -> List<BackspaceListenerEditText> {
    override fun invoke(): List<BackspaceListenerEditText> {
        return with(editText.binding) {
            listOf(
                digit1EditText,
                digit2EditText,
                digit3EditText,
                digit4EditText,
                digit5EditText,
                digit6EditText
            )
        }
    }
}

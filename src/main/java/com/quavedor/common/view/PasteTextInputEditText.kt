/*
 * A text field that calls onPasteListener after the platform has handled a context-menu paste, so
 * the pasted text is already in the field when the callback runs.
 */
package com.quavedor.common.view

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText

open class PasteTextInputEditText(context: Context, attrs: AttributeSet?) : TextInputEditText(context, attrs) {

    /**
     * No-op by default.
     */
    var onPasteListener: () -> Unit = {}

    override fun onTextContextMenuItem(id: Int): Boolean {
        val consumed = super.onTextContextMenuItem(id)
        if (id == android.R.id.paste) {
            onPasteListener.invoke()
        }
        return consumed
    }
}

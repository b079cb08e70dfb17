/*
 * Shows a title and subtitle from an inflated layout, and hides each one when it has no text. Both
 * can be set from XML attributes at construction or later through emptyTitle and emptySubtitle,
 * whose setters keep text and visibility in step.
 */
package com.quavedor.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.extensions.viewGroupBinding
import app.resources.StyleableIds
import app.ui.sixdigit.EmptyMessageBinding

class EmptyMessageView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    private val binding: EmptyMessageBinding by viewGroupBinding(EmptyMessageBinding::inflate)

    /**
     * Null text and empty text both give GONE, so a missing line takes no space in the layout
     * instead of leaving a blank gap.
     */
    private fun updateVisibility(view: TextView, text: String?) {
        view.visibility = if (text.isNullOrEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    /**
     * The getter reads back the displayed text, so after setting null it returns an empty string,
     * not null.
     */
    var emptyTitle: String?
        get() = binding.title.text.toString()
        set(value) {
            binding.title.text = value
            updateVisibility(binding.title, value)
        }

    var emptySubtitle: String?
        get() = binding.subtitle.text.toString()
        set(value) {
            binding.subtitle.text = value
            updateVisibility(binding.subtitle, value)
        }

    init {
        // Runs after the binding property is declared, so the setters called from applyAttributes
        // can reach the title and subtitle views.
        applyAttributes(attrs)
    }

    private fun applyAttributes(attrs: AttributeSet) {
        val typedArray = context.obtainStyledAttributes(attrs, StyleableIds.EmptyMessageView)
        // getString returns null for an attribute that the XML leaves out, and the setters turn
        // that null into a hidden line.
        emptyTitle = typedArray.getString(StyleableIds.EmptyMessageView_empty_message_title)
        emptySubtitle = typedArray.getString(StyleableIds.EmptyMessageView_empty_message_subtitle)
    }
}

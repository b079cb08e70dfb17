/*
 * A six-field code entry where each field holds one character. Typing moves focus right, and
 * backspace clears the field and moves focus left. Extra characters are trimmed to the first.
 * After each change, listeners get all fields joined together. A focus listener records the
 * focused field, which the text watcher and backspace handler use to decide where focus goes next.
 * showError and hideError toggle the error text and a tint on each field.
 */
package com.quavedor.common.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import app.ui.sixdigit.SixDigitEditTextBinding
import app.extensions.getThemeColor
import app.extensions.viewGroupBinding
import app.resources.StyleableIds
import com.google.android.material.R as MaterialR

class SixDigitsCodeEditText(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    internal val binding: SixDigitEditTextBinding by viewGroupBinding { inflater, parent ->
        SixDigitEditTextBinding.inflate(inflater, parent)
    }

    /**
     * Field order here sets the joining order in getFullText and the index mapping in setCode.
     */
    private val editTextsLazy = lazy {
        listOf(
            binding.digit1EditText,
            binding.digit2EditText,
            binding.digit3EditText,
            binding.digit4EditText,
            binding.digit5EditText,
            binding.digit6EditText
        )
    }

    private val editTexts: List<BackspaceListenerEditText> by editTextsLazy

    private var focusedEditText: EditText? = null

    private val listeners = mutableListOf<TextChangeListener>()

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        setupBackspaceListeners()
        setupTextWatchers()
        setupFocusListeners()
        setupClickListeners()
        applyAttributes(attrs)
    }

    private fun applyAttributes(set: AttributeSet) {
        // The error text is replaced only when the attribute is given. The typed array is recycled
        // after reading.
        context.theme.obtainStyledAttributes(set, StyleableIds.six_digits_view, 0, 0).apply {
            getString(StyleableIds.six_digits_view_errorText)?.let { binding.errorText.text = it }
            recycle()
        }
    }


    // Keeps only the first character of a field
    private fun trimToFirstChar(editable: Editable) {
        // Editing here re-enters afterTextChanged: "47" becomes "4", and the nested call then sees
        // length 1 and moves focus right.
        editable.delete(1, editable.length)
    }

    private fun notifyTextChanged() {
        // Empty fields add nothing, so the code can be shorter than six characters.
        val fullText = getFullText()
        listeners.forEach { it.onCodeChanged(fullText) }
    }

    private fun setupBackspaceListeners() {
        val listener = object : BackspaceListenerEditText.BackspaceListener {
            override fun onBackspace(view: BackspaceListenerEditText) {
                // Clearing fires the watcher with length 0, which only notifies listeners.
                view.setText(null)
                // A null focus search result is skipped.
                focusedEditText?.focusSearch(View.FOCUS_LEFT)?.requestFocus()
            }

        }
        editTexts.forEach { it.backspaceListener = listener }
    }

    private fun setupClickListeners() {
        val listener = View.OnClickListener { it.requestFocus() }
        editTexts.forEach { it.setOnClickListener(listener) }
    }

    private fun setupFocusListeners() {
        val listener = View.OnFocusChangeListener { view, hasFocus ->
            val editText = view as EditText
            if (hasFocus) {
                focusedEditText = editText
            } else {
                // Clears the record only if it still points at this field, so a late loss event
                // never wipes a newly focused one.
                if (focusedEditText == view) focusedEditText = null
            }
        }
        editTexts.forEach { it.onFocusChangeListener = listener }
    }

    private fun setupTextWatchers() {
        val watcher = object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable) {
                // Focus moves from the recorded focused field, not from the field that changed. So
                // setCode filling unfocused fields moves focus right once per one-character
                // change.
                when (s.length) {
                    0 -> Unit
                    1 -> focusedEditText?.focusSearch(View.FOCUS_RIGHT)?.requestFocus()
                    else -> trimToFirstChar(s)
                }
                notifyTextChanged()
            }
        }
        // One watcher is shared by all six fields.
        editTexts.forEach { it.addTextChangedListener(watcher) }
    }


    fun addTextChangeListener(textChangeListener: TextChangeListener) {
        // Duplicates are kept, and each registration is called.
        listeners.add(textChangeListener)
    }

    fun getFullText(): String {
        // There are always six fields, so reduce never gets an empty list. For example, "0", "",
        // "1" and so on give "01".
        return editTexts.map { it.text.toString() }.reduce { acc, s -> acc + s }
    }

    fun hideError() {
        binding.errorText.visibility = View.INVISIBLE
        // mutate keeps the tint change from reaching other views sharing the same background
        // drawable state.
        editTexts.forEach { it.background.mutate().clearColorFilter() }
    }

    fun removeTextChangeListener(textChangeListener: TextChangeListener): Boolean {
        // Removes one occurrence and returns whether one was found.
        return listeners.remove(textChangeListener)
    }

    fun setCode(code: String): List<Unit> {
        // Reads code[0] through code[5]; characters past six are ignored, and a shorter code
        // throws. Each setText runs the watcher and notifies listeners.
        return editTexts.mapIndexed { index, editText -> editText.setText(code[index].toString()) }
    }

    fun showError() {
        binding.errorText.visibility = View.VISIBLE
        editTexts.forEach {
            // SRC_ATOP tints the background in the theme's error colour.
            it.background.mutate()
                .setColorFilter(
                    BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                        context.getThemeColor(MaterialR.attr.colorError),
                        BlendModeCompat.SRC_ATOP
                    )
                )
        }
    }

    /**
     * Receives the joined text after each field change.
     */
    interface TextChangeListener {
        fun onCodeChanged(code: String)
    }
}

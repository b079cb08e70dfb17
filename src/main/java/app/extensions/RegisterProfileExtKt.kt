/*
 * Provides UI helpers for the registration forms: the country picker as an Rx stream, resetting a
 * text field, and showing the keyboard.
 */
package app.extensions

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputLayout
import com.hbb20.CountryCodePicker
import io.reactivex.Observable

/**
 * The picked country's name code (ISO alpha-2): the current one on subscribe, then each change.
 */
fun CountryCodePicker.countrySelectedStream(): Observable<String> = Observable.create { emitter ->
    setOnCountryChangeListener { emitter.onNext(selectedCountryNameCode) }
    // Disposing the subscription removes the listener, so the picker stops holding the emitter.
    emitter.setCancellable { setOnCountryChangeListener(null) }
    // Emits the current selection straight after the listener is set, so each subscriber gets a
    // first value without waiting for a change.
    emitter.onNext(selectedCountryNameCode)
}

/**
 * Empties the field and drops its error.
 */
fun TextInputLayout.reset() {
    // Setting the text to null fires any text watchers, so they see an empty value before the
    // error is cleared.
    editText?.text = null
    error = null
}

/**
 * Opens the soft keyboard for [view], which should hold the focus.
 */
fun Fragment.showKeyboard(view: View?) {
    val inputMethodManager = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // With a null view, the function returns before asking for the keyboard.
    inputMethodManager.showSoftInput(view ?: return, InputMethodManager.SHOW_IMPLICIT)
}

/**
 * [Context.getFormattedString] for callers that hold the context as an argument.
 */
fun getFormattedString(context: Context, format: Int, vararg stringIds: Int): String =
    context.getFormattedString(format, *stringIds)

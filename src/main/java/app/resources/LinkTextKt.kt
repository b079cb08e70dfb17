/*
 * Makes a TextView show clickable text that runs a callback. Either the whole string becomes one
 * link, or only the linkText part of it does. The span's onClick just calls the supplied lambda.
 */
package app.resources

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import app.spans.replaceWithSpan

/**
 * The span covers indices 0 to text.length, so a tap anywhere on the text fires the action.
 */
private fun createLinkSpan(text: String, action: () -> Unit): SpannableStringBuilder {
    return SpannableStringBuilder(text).apply {
        setSpan(object: ClickableSpan() {

            override fun onClick(widget: View) {
                action()
            }

        }, 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

/**
 * Which occurrences of linkText get the span is left to replaceWithSpan.
 */
private fun createSubstringLinkSpan(text: String, linkText: String, action: () -> Unit): SpannableStringBuilder {
    return SpannableStringBuilder(text).apply {
        replaceWithSpan(linkText, object: ClickableSpan() {

            override fun onClick(widget: View) {
                action()
            }

        })
    }
}

fun TextView.setLinkText(text: String, linkText: String?, onCLick: () -> Unit) {
    // A null linkText means the entire text is the link, not that there is no link.
    setText(if (linkText == null) {
        createLinkSpan(text, onCLick)
    } else {
        createSubstringLinkSpan(text, linkText, onCLick)
    })

    // ClickableSpan only receives taps when the TextView uses LinkMovementMethod, so this must be
    // set alongside the spanned text.
    movementMethod = LinkMovementMethod.getInstance()
}

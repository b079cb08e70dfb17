/*
 * Builder extensions: one appends text under a span, and the other replaces only the first
 * occurrence of a string with a spanned copy of itself.
 */
package app.spans

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.CharacterStyle

fun SpannableStringBuilder.appendSpan(text: CharSequence, what: Any, flags: Int): SpannableStringBuilder {

    // Captured before the append so the span covers exactly the appended text.
    val start = length
    append(text)
    setSpan(what, start, length, flags)
    return this
}

fun SpannableStringBuilder.replaceWithSpan(textToReplace: String, span: CharacterStyle): SpannableStringBuilder {

    val firstOccurence = indexOf(textToReplace)

    if (firstOccurence >= 0)
        return replace(firstOccurence, firstOccurence + textToReplace.length, SpannableStringBuilder().appendSpan(textToReplace, span, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE))

    return this
}

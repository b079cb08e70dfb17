package customtabs

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.widget.TextView
import com.quavedor.browser.CustomTabsURLSpan
import com.quavedor.browser.CustomTabsURLSpanWithAnalytics

fun TextView.enableLinks(
        useAnalytics: Boolean = true
) {
  // enable url handling
  movementMethod = LinkMovementMethod.getInstance()

  // replace all links with URLSpans launching Custom Tabs
  wrapUrlSpans(useAnalytics)
}

/**
 * Only a Spannable text can be rewritten in place; any other text is left with its plain links.
 */
private fun TextView.wrapUrlSpans(useAnalytics: Boolean) {
    val text = this.text
    if (text is Spannable) {
        // group original spans and recreate using custom implementation
        text.getSpans(0, text.length, URLSpan::class.java)?.forEach { span ->
            val start = text.getSpanStart(span)
            val end = text.getSpanEnd(span)
            text.removeSpan(span)
            // Every URLSpan is wrapped, so a later call would wrap spans that are already custom
            // ones.
            val customSpan = when (useAnalytics) {
                true -> CustomTabsURLSpanWithAnalytics(span)
                false -> CustomTabsURLSpan(span)
            }
            // Exclusive-exclusive keeps the link from growing when text is typed at either edge.
            text.setSpan(customSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // reassign the text so the replaced spans take effect
        this.setText(text)
    }
}

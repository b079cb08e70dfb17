/*
 * Sets HTML text on a TextView. setHtmlText parses the markup with HtmlCompat, loading images
 * through TextViewImageGetter and logging unknown tags. It then rewrites the list bullets before
 * the result becomes the view's text. List items are separated by a single line break.
 */
package text.html

import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.BulletSpan
import android.text.style.LeadingMarginSpan
import android.widget.TextView
import androidx.core.text.HtmlCompat
import app.extensions.dp
import logging.Logger
import org.xml.sax.XMLReader

private fun parseHtml(htmlString: String, textView: TextView): Spannable {
    val spanned = HtmlCompat.fromHtml(
        htmlString,
        HtmlCompat.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM,
        TextViewImageGetter(textView),
        ::logUnknownTag,
    )

    return tempBulletSpanLeadMarginSolution(spanned)
}

/*
Replaces every BulletSpan with a leading margin span and a new BulletSpan, both 8dp wide.
*/
private fun tempBulletSpanLeadMarginSolution(spanned: Spanned): Spannable {
    val spannable = SpannableString.valueOf(spanned)

    // getSpans returns a separate array, so removing spans inside the loop does not disturb the
    // iteration.
    val listItemMarkers: Array<out BulletSpan> = spannable.getSpans(0, spannable.length, BulletSpan::class.java)

    for (marker in listItemMarkers) {
        val startIndex = spannable.getSpanStart(marker)
        val endIndex = spannable.getSpanEnd(marker)

        val margin = 8.dp

        // Equal first and rest margins keep the wrapped lines of an item indented as far as its
        // first line.
        spannable.setSpan(
            /* what = */
            LeadingMarginSpan.Standard(margin, margin),
            /* start = */
            startIndex,
            /* end = */
            endIndex,
            /* flags = */
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
        )

        spannable
            .setSpan(
                /* what = */
                BulletSpan(margin),
                /* start = */
                startIndex,
                /* end = */
                endIndex,
                /* flags = */
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
            )

        // Removing the parsed span leaves only the new BulletSpan to draw the bullet.
        spannable.removeSpan(marker)
    }

    return spannable
}

/**
 * Only warns with the tag name; it does not change the output text.
 */
private fun logUnknownTag(opening: Boolean, tag: String, outputEditable: Editable, xmlReader: XMLReader) {
    Logger.instance.warn("Might be false positive: Unexpected HTML tag: $tag")
}

fun TextView.setHtmlText(htmlText: String) {
    text = parseHtml(htmlText, this@setHtmlText)
}

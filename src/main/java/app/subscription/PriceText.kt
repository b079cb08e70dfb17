/*
 * Builds a styled price label from a Money value, or a free-price string when there is none,
 * followed by an optional plain suffix.
 */
package app.subscription

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import app.extensions.getThemeColor
import app.extensions.dp
import app.res.anim.R
import com.quavedor.common.model.Money

fun buildPriceText(
    context: Context,
    money: Money?,
    suffix: String?,
    textSize: Int = 16,
): SpannedString = SpannedString(SpannableStringBuilder().apply {
    // A null money falls back to the free-price string resource, so the price part is never null.
    val priceText = money?.description ?: context.getString(
        SubscriptionStringIds.subscriptions__free_price,
    )

    val color = context.getThemeColor(R.attr.colorPrimary)
    val colorSpan = ForegroundColorSpan(color)
    // All three start offsets are taken before the append, so each span covers exactly the price
    // text; with INCLUSIVE_EXCLUSIVE flags the space and suffix appended afterwards stay outside
    // every span and keep default styling.
    val colorGroupStart = length
    // textSize is passed through the dp extension before becoming an absolute size, and defaults
    // to 16.
    val fontSpan = AbsoluteSizeSpan(textSize.dp)
    val fontGroupStart = length
    val appearanceSpan = TextAppearanceSpan(context, R.style.TextAppearance_MaterialComponents_Subtitle2)
    val appearanceGroupStart = length
    append(priceText)
    setSpan(appearanceSpan, appearanceGroupStart, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    setSpan(fontSpan, fontGroupStart, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    setSpan(colorSpan, colorGroupStart, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

    if (suffix != null) {
        append(' ')
        append(suffix)
    }
})

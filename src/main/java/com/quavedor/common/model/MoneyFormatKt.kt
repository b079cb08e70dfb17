/*
 * Builds currency formatters for a Money in the default locale, one on android.icu and one on
 * java.text. Both are set to the money's currency and drop the decimals when the amount is whole,
 * and Money.description picks between them by API level.
 */
package com.quavedor.common.model

import android.icu.text.NumberFormat
import android.icu.util.Currency
import android.os.Build
import androidx.annotation.RequiresApi
import java.math.BigDecimal

@RequiresApi(Build.VERSION_CODES.N)
fun icuFormatOf(money: Money): NumberFormat = buildIcuFormat(money)

fun javaFormatOf(money: Money) = buildJavaFormat(money)

@RequiresApi(Build.VERSION_CODES.N)
private fun buildIcuFormat(money: Money): NumberFormat =
        NumberFormat.getCurrencyInstance().apply {
            currency = Currency.getInstance(money.currency)

            if (hasNoFractionDigits(money.amount)) {
                maximumFractionDigits = 0
            }
        }

private fun buildJavaFormat(money: Money) =
        java.text.NumberFormat.getCurrencyInstance().apply {
            // java.util.Currency.getInstance throws IllegalArgumentException for a code it does
            // not recognise, so an unknown currency string makes formatting fail.
            currency = java.util.Currency.getInstance(money.currency)

            if (hasNoFractionDigits(money.amount)) {
                maximumFractionDigits = 0
            }
        }


/**
 * True for zero, for a scale of zero or less, or when stripping trailing zeros leaves a whole
 * number. For example 12.50 keeps scale 2 and shows its decimals, while 12.00 strips to 12 and is
 * formatted without them.
 */
private fun hasNoFractionDigits(value: BigDecimal): Boolean {
    return value.signum() == 0
            || value.scale() <= 0
            || value.stripTrailingZeros().scale() <= 0
}

/**
 * Substitutes a zero amount in the given currency for a null Money.
 */
fun Money?.orDefault(currency: String = "XXX"): Money {
    return this ?: Money.zero(currency)
}

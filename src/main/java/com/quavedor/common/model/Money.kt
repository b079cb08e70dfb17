/*
 * Represents an amount of money as a BigDecimal paired with a currency code, and passes it between
 * Android components through Parcel and through Gson through MoneyTypeAdapter. Arithmetic returns
 * new instances, and description formats the amount with the formatters in MoneyFormatKt, picked
 * by platform level.
 */
package com.quavedor.common.model

import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import java.math.BigDecimal

@JsonAdapter(MoneyTypeAdapter::class, nullSafe = true)
data class Money(
        val amount: BigDecimal,
        val currency: String
) : Parcelable {

    constructor(amount: Int, currency: String) : this(BigDecimal(amount), currency)

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<Money> {

            // Reads the fields in the order writeToParcel writes them: the serialized amount
            // first, then the currency string.
            override fun createFromParcel(source: Parcel): Money =
                    Money(source.readSerializable() as BigDecimal, source.readString()!!)

            override fun newArray(size: Int): Array<Money?> = arrayOfNulls(size)
        }

        fun zero(currency: String = "XXX"): Money = Money(0, currency)
    }

    override fun describeContents(): Int = 0

    fun negate(): Money {
        val negateAmount = -amount
        return copy(amount = negateAmount)
    }

    operator fun plus(add: Money): Money {
        // Adding amounts in different currencies throws IllegalArgumentException, so 5 EUR plus 3
        // USD fails instead of giving 8.
        require(currency == add.currency)
        return Money(amount = amount.plus(add.amount), currency = currency)
    }


    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(amount)
        dest.writeString(currency)
    }

    fun abs(): Money {
        val absAmount = amount.abs()
        return when (absAmount) {
            // When the amount is already non-negative, its absolute value equals it, and the same
            // instance is returned instead of a copy.
            amount -> this
            else -> copy(amount = absAmount)
        }
    }

    val description: String
        get(): String {
            return when {
                // The android.icu formatter exists only from API 24 (N), so older devices fall
                // back to java.text.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> icuFormatOf(this).format(amount)
                else -> javaFormatOf(this).format(amount)
            }
        }
}

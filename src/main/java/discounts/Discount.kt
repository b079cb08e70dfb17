/*
 * A closed set of discount cases, so a when over Discount covers all four subclasses; each carries
 * an amount, and only CustomDiscount adds text, with an optional description.
 */
package discounts

import com.quavedor.common.model.Money
import com.google.gson.annotations.SerializedName

/**
 * One entry of a price's discount breakdown; the JSON "type" field picks the subclass
 * (see DiscountItemTypeAdapterFactory).
 */
sealed class Discount {
    abstract val amount: Money

    /**
     * incentive is null when the server sent no incentive details; DiscountItemAdapter turns such
     * an entry into an OtherDiscount, so type is only read on entries that have it.
     */
    data class IncentiveDiscount(
        override val amount: Money,
        @SerializedName("incentive") val incentive: IncentiveType?,
    ) : Discount() {
        /**
         * Throws IllegalArgumentException when incentive is null.
         */
        val type: IncentiveType get() = requireNotNull(incentive)

        /**
         * Constants are written and read as the SerializedName strings beside them, not as their
         * Kotlin names.
         */
        enum class IncentiveType {
            @SerializedName("idle_vehicle") IDLE_VEHICLE,
            @SerializedName("zone") ZONE,
            @SerializedName("hub") HUB,
        }
    }

    data class CreditDiscount(override val amount: Money) : Discount()

    data class CustomDiscount(
        override val amount: Money,
        val title: String,
        val description: String?,
    ) : Discount()

    data class OtherDiscount(override val amount: Money) : Discount()
}

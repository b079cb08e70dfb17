/*
 * Models the kinds of discount a rental price can carry, each exposing an amount. Incentive, Offer
 * and Credit have protected constructors and lateinit fields, so ordinary code cannot build them,
 * and their properties throw until they are populated. Gson SerializedName annotations map JSON
 * names onto fields. Unknown instead takes its amount through a public constructor. Every subclass
 * writes its own toString, equals and hashCode over its own fields.
 */
package rental.pricing

import com.quavedor.common.model.Money
import com.google.gson.annotations.SerializedName

sealed class Discount {
    abstract val amount: Money

    class Incentive protected constructor() : Discount() {
        /**
         * Reading amount or type before they are set throws, and toString, equals and hashCode
         * read both, so all three fail on an unpopulated instance.
         */
        override lateinit var amount: Money
        /**
         * Stored under the JSON key incentive. The private setter means only reflective field
         * access, as Gson uses, can assign it from outside.
         */
        @SerializedName("incentive")
        lateinit var type: IncentiveType
            private set

        override fun toString() = "Incentive(amount=$amount, type=$type)"
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Incentive) return false
            if (amount != other.amount) return false
            return type == other.type
        }
        /**
         * Uses the same combination as a data class: amount's hash times 31, plus type's hash.
         */
        override fun hashCode() = amount.hashCode() * 31 + type.hashCode()

        /**
         * The JSON strings idle_vehicle, zone and hub map to these constants.
         */
        enum class IncentiveType { @SerializedName("idle_vehicle") IDLE_VEHICLE, @SerializedName("zone") ZONE, @SerializedName("hub") HUB }
    }

    class Offer protected constructor() : Discount() {
        override lateinit var amount: Money

        lateinit var title: String

        /**
         * Optional. In equals two null descriptions count as equal, and hashCode counts null as 0.
         */
        var description: String? = null

        override fun toString() = "Offer(amount=$amount, title=$title, description=$description)"
        // region: data class-style equals/hashCode
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Offer) return false
            if (amount != other.amount) return false
            if (title != other.title) return false
            if (description != other.description) return false
            return true
        }
        override fun hashCode(): Int {
            var result = amount.hashCode()
            result = 31 * result + title.hashCode()
            result = 31 * result + (description?.hashCode() ?: 0)
            return result
        }
        // endregion
    }

    class Credit protected constructor() : Discount() {
        override lateinit var amount: Money

        override fun toString() = "Credit(amount=$amount)"
        // region: data class-style equals/hashCode
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Credit) return false
            if (amount != other.amount) return false
            return true
        }
        override fun hashCode(): Int {
            return amount.hashCode()
        }
        // endregion
    }

    /**
     * The only subclass with a public constructor, so code can create it directly with a known
     * amount.
     */
    class Unknown(override val amount: Money) : Discount() {
        override fun toString() = "Unknown(amount=$amount)"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Unknown) return false
            if (amount != other.amount) return false
            return true
        }
        override fun hashCode(): Int {
            return amount.hashCode()
        }
    }
}

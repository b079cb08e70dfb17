package com.quavedor.data.incentives.model

import androidx.annotation.Keep
import com.quavedor.common.model.Money
import com.google.gson.annotations.JsonAdapter
import org.threeten.bp.Duration

/**
 * Binding information about pricing policies for certain ride conditions.
 */
sealed interface Incentive {

    /** A discount offered for a ride that lasts a minimum duration. */
    @JsonAdapter(VehicleIncentiveTypeAdapterFactory::class)
    sealed interface Vehicle : Incentive {

        /**
         * Amount of money that the user receives after riding at least the [minimumRideDuration].
         */
        val discount: Money

        /**
         * The minimum ride duration required to claim the [discount].
         */
        val minimumRideDuration: Duration

        /**
         * Keep preserves this class for reflective Gson deserialization, which the Vehicle adapter
         * factory routes every Vehicle payload into.
         */
        @Keep
        data class Simple(
            override val discount: Money,
            override val minimumRideDuration: Duration,
        ) : Vehicle

        /**
         * Represents an incentive of a vehicle-specific pricing.
         */
        class VehicleWithId : Vehicle {
            /**
             * Identifies the vehicle.
             * Use [IncentivesCollection.findIdleVehicle] to look up an incentive by this id.
             */
            lateinit var vehicleId: String
                /**
                 * The setter is private, so vehicleId is assigned only through reflection during
                 * deserialization; reading it earlier throws UninitializedPropertyAccessException.
                 */
                private set

            /**
             * Amount of money that the user receives after riding at least the [minimumRideDuration].
             */
            override lateinit var discount: Money

            /**
             * The minimum ride duration required to claim the [discount].
             */
            override lateinit var minimumRideDuration: Duration

            /**
             * Equality compares the three lateinit fields, so comparing an instance whose fields
             * were never assigned throws instead of returning false.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is VehicleWithId) return false

                if (vehicleId != other.vehicleId) return false
                if (discount != other.discount) return false
                if (minimumRideDuration != other.minimumRideDuration) return false

                return true
            }

            /**
             * Consistent with equals; uses the same fields combined with the usual multiplier of
             * 31.
             */
            override fun hashCode(): Int {
                var result = vehicleId.hashCode()
                result = 31 * result + discount.hashCode()
                result = 31 * result + minimumRideDuration.hashCode()
                return result
            }

            override fun toString(): String {
                return "WithId(vehicleId=$vehicleId, discount=$discount, minimumRideDuration=$minimumRideDuration)"
            }
        }
    }
}

/*
 * Builds NavDirections for the two actions that leave the card details screen: opening the backup
 * connect fragment and opening the subscription details graph. Each private action class pairs a
 * fixed action id with an argument Bundle built on every read of arguments, and compares by value
 * over its fields. Callers reach them only through the companion's factory methods, since the
 * outer class cannot be constructed.
 */
package com.quavedor.belsanix.details

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import belsanix.R
import com.quavedor.data.configuration.model.BenefitCardType
import java.io.Serializable

class BenefitCardDetailsDirections private constructor() {

    private class ConnectBackupAction(
        private val benefitCard: BenefitCardType
    ) : NavDirections {
        /**
         * The id is fixed for the class, so only the card differs between instances.
         */
        override val actionId: Int = R.id.action_detail_fragment_to_connect_backup_fragment
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Checks at runtime which interface BenefitCardType implements and tries
                // Parcelable first; a type with neither throws UnsupportedOperationException when
                // arguments is read.
                if (Parcelable::class.java.isAssignableFrom(BenefitCardType::class.java)) {
                    result.putParcelable("benefitCard", this.benefitCard as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(BenefitCardType::class.java)) {
                    result.putSerializable("benefitCard", this.benefitCard as Serializable)
                } else {
                    throw UnsupportedOperationException(BenefitCardType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }

        /**
         * Equal only when the other object is this exact class and holds an equal card.
         */
        override fun equals(o: Any?): Boolean {
            if (this === o) return true
            if (o == null || javaClass != o.javaClass) return false
            val that = o as ConnectBackupAction
            return benefitCard == that.benefitCard
        }

        override fun hashCode(): Int = benefitCard.hashCode()
        override fun toString() = "ActionDetailFragmentToConnectBackupFragment(benefitCard=$benefitCard)"
    }

    private class SubscriptionDetailsAction(
        private val subscriptionId: String,
        private val showBottomCard: Boolean,
        private val isBenefitCardDisconnected: Boolean
    ) : NavDirections {
        override val actionId: Int = R.id.action_detail_fragment_to_subscription_details_navigation_graph
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The keys are the names the destination reads its arguments by.
                result.putString("subscriptionId", this.subscriptionId)
                result.putBoolean("showBottomCard", this.showBottomCard)
                result.putBoolean("isBenefitCardDisconnected", this.isBenefitCardDisconnected)
                return result
            }

        override fun equals(o: Any?): Boolean {
            if (this === o) return true
            if (o == null || javaClass != o.javaClass) return false
            val that = o as SubscriptionDetailsAction
            return subscriptionId == that.subscriptionId &&
                    showBottomCard == that.showBottomCard &&
                    isBenefitCardDisconnected == that.isBenefitCardDisconnected
        }

        /**
         * Combines the fields with the usual multiplier 31; for example, with subscriptionId hash
         * h, true and false, it gives (31*h + 1)*31 + 0 = 961*h + 31.
         */
        override fun hashCode(): Int {
            var result = subscriptionId.hashCode()
            result = 31 * result + if (showBottomCard) 1 else 0
            result = 31 * result + if (isBenefitCardDisconnected) 1 else 0
            return result
        }

        override fun toString() = "ActionDetailFragmentToSubscriptionDetailsNavigationGraph(subscriptionId=$subscriptionId, showBottomCard=$showBottomCard, isBenefitCardDisconnected=$isBenefitCardDisconnected)"
    }

    /**
     * actionGlobalSubscriptionDetailsFragment builds the same action as
     * toSubscriptionDetailsAction, with isEligible as showBottomCard and unconnectedPurchase as
     * isBenefitCardDisconnected.
     */
    companion object {
        fun toConnectBackupAction(benefitCard: BenefitCardType): NavDirections = ConnectBackupAction(benefitCard)
        /** A subscription of the card's list: its details, with the subscribe card when the rider may take it. */
        fun actionGlobalSubscriptionDetailsFragment(subscriptionId: String, isEligible: Boolean, unconnectedPurchase: Boolean): NavDirections =
            SubscriptionDetailsAction(subscriptionId, isEligible, unconnectedPurchase)

        fun toSubscriptionDetailsAction(subscriptionId: String, showBottomCard: Boolean, isBenefitCardDisconnected: Boolean): NavDirections =
            SubscriptionDetailsAction(subscriptionId, showBottomCard, isBenefitCardDisconnected)
    }
}

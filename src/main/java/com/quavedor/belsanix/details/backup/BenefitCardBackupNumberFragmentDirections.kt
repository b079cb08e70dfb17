/*
 * Builds the navigation action that opens the card-number screen, with the chosen benefit card as
 * its only argument. Both companion functions return the same private action type. Its arguments
 * property writes the card into a new Bundle each time it is read.
 */
package com.quavedor.belsanix.details.backup

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quavedor.belsanix.details.R
import com.quavedor.data.configuration.model.BenefitCardType
import java.io.Serializable

class BenefitCardBackupNumberFragmentDirections {
    companion object {
        fun actionFor(benefitCard: BenefitCardType): NavDirections = ConnectBackupToNumberAction(benefitCard)

        /** The same action, as the backup screen (BenefitCardBackupFlowFragment) asks for it. */
        fun actionToBackupNumber(benefitCard: BenefitCardType): NavDirections = actionFor(benefitCard)
    }

    private class ConnectBackupToNumberAction(
        private val benefitCard: BenefitCardType
    ) : NavDirections {

        override val actionId: Int = R.id.action_benefit_cards_connect_backup_fragment_to_benefit_cards_connect_backup_number_fragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The branch depends on the class of BenefitCardType, not on the value. An enum
                // that is not Parcelable is Serializable in Java, so it takes the second branch.
                if (Parcelable::class.java.isAssignableFrom(BenefitCardType::class.java)) {
                    result.putParcelable("benefitCard", benefitCard as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(BenefitCardType::class.java)) {
                    result.putSerializable("benefitCard", benefitCard as Serializable)
                } else {
                    // Reached only when the type is neither Parcelable nor Serializable, so every
                    // read of arguments would throw.
                    throw UnsupportedOperationException(BenefitCardType::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }

        /**
         * Equality and the hash depend only on benefitCard, so two actions for the same card
         * compare equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ConnectBackupToNumberAction) return false
            if (benefitCard != other.benefitCard) return false

            return true
        }

        override fun hashCode(): Int {
            var result = benefitCard.hashCode()
            return result
        }

        override fun toString(): String {
            return "ActionBelsaNixConnectBackupFragmentToBelsaNixConnectBackupNumberFragment(" +
                "benefitCard=$benefitCard)"
        }
    }
}

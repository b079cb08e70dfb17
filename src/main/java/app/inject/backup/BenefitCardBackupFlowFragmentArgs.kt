/*
 * Reads the card type by parsing the bundle as BenefitCardNumberArgs. Both screens therefore share
 * one key and fail the same way.
 */
package app.inject.backup

import android.os.Bundle
import androidx.navigation.NavArgs
import com.quavedor.data.configuration.model.BenefitCardType

/**
 * Arguments of the benefit card backup screen: the card type, under the "benefitCard" key that the details
 * screen's connect-backup action (BenefitCardDetailsDirections) writes.
 */
data class BenefitCardBackupFlowFragmentArgs(val cardType: BenefitCardType) : NavArgs {

    companion object {
        /**
         * Static for Java callers as well. It throws IllegalArgumentException, from the delegated
         * parse, when the card is missing.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): BenefitCardBackupFlowFragmentArgs =
            BenefitCardBackupFlowFragmentArgs(BenefitCardNumberArgs.fromBundle(bundle).benefitCard)
    }
}

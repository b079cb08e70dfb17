/*
 * Parses the navigation bundle by hand. The card must be present as a parcelable under the
 * benefitCard key, or parsing fails.
 */
package app.inject.backup

import android.os.Bundle
import androidx.navigation.NavArgs
import com.quavedor.data.configuration.model.BenefitCardType

/**
 * Arguments of the benefit card number screen: the card type, under the "benefitCard" key that the details
 * screen's connect-backup action (BenefitCardDetailsDirections) writes.
 */
data class BenefitCardNumberArgs(val benefitCard: BenefitCardType) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BenefitCardNumberArgs {
            // Sets the app's class loader so the bundle can unparcel BenefitCardType, a class the
            // framework loader would not find.
            bundle.classLoader = BenefitCardNumberArgs::class.java.classLoader
            // The typed getParcelable overload used here is deprecated on newer API levels, so the
            // warning is silenced.
            @Suppress("DEPRECATION")
            val benefitCard = bundle.getParcelable<BenefitCardType>("benefitCard")
                ?: throw IllegalArgumentException("Required argument \"benefitCard\" is missing and does not have an android:nullable=\"true\" value.")
            return BenefitCardNumberArgs(benefitCard)
        }
    }
}

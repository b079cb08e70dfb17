/*
 * Supplies the card type for injection by reading the details fragment's cardType, so the graph
 * needs no other source for it.
 */
package app.resources.card

import com.quavedor.belsanix.details.BenefitCardDetailsFragment
import com.quavedor.data.configuration.model.BenefitCardType

/** The card type a details screen shows, read from its arguments (BenefitCardTypeFactory). */
object BenefitCardTypeModule {
    /** The module as the generated factories reach it. */
    @JvmField
    val instance = this

    fun provideBenefitCardType(fragment: BenefitCardDetailsFragment): BenefitCardType = fragment.cardType
}

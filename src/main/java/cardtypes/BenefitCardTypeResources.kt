/*
 * Resource and image lookups for each benefit card type; the when expressions have no else branch,
 * so a new BenefitCardType value breaks compilation until it is mapped here, while both images
 * come from BenefitCardImages.urlFor.
 */
package cardtypes

import com.quavedor.data.configuration.model.BenefitCardType
import images.BenefitCardImages
import app.di.R

/** The card's name, as the benefit card screens show it. */
fun BenefitCardType.nameRes(): Int = when (this) {
    BenefitCardType.UABO_GA -> R.string.benefit_card_uabo_ga_name
}

/** The card's "about" page; a blank address hides the screen's About button. */
fun BenefitCardType.aboutUrlRes(): Int = when (this) {
    BenefitCardType.UABO_GA -> R.string.benefit_card_uabo_ga_about_url
}

/** The picture of the linked card. */
fun BenefitCardType.cardImage(): String = BenefitCardImages.urlFor(this)

/** The picture of the physical card, shown while it is not linked. */
fun BenefitCardType.hardCardImage(): String = BenefitCardImages.urlFor(this)

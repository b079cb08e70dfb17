/*
 * The when is exhaustive over BenefitCardType, so adding a card type stops compiling until it gets
 * a branch here.
 */
package images

import com.quavedor.data.configuration.model.BenefitCardType

/**
 * Where a benefit card's picture is loaded from. The card pictures' addresses are not part of this source tree, so
 * they stay blank (an image view then stays empty).
 */
object BenefitCardImages {
    fun urlFor(type: BenefitCardType): String = when (type) {
        BenefitCardType.UABO_GA -> ""
    }
}

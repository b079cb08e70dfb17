package belsanix

import com.quavedor.data.configuration.model.BenefitCardType

/**
 * One benefit card of the preview carousel: a card type the configuration offers, and whether the
 * rider has linked it.
 */
internal data class BenefitCardItem(
    val type: BenefitCardType,
    val isConnected: Boolean,
)

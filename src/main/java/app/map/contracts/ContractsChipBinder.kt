/*
 * Shows or hides the current contracts chip, based on degraded mode and the contract list.
 */
package app.map.contracts

import android.view.View
import app.zones.OffersSummarySetup
import com.quavedor.data.offer.contract.OfferContract
import com.quavedor.feature.map.rental.views.CurrentContractsChip

fun CurrentContractsChip.bindContracts(
    contractsSetUp: OffersSummarySetup,
    degradedModeMessage: String?,
    contracts: List<OfferContract>?,
    shouldBeVisible: Boolean = false,
) {
    // The chip shows only when there is no degraded-mode message and either contracts exist or
    // visibility is forced. For example, a message plus three contracts still hides it.
    if (degradedModeMessage == null && (contracts?.isNotEmpty() == true || shouldBeVisible)) {
        visibility = View.VISIBLE
        showContracts(
            contractsSetUp.countdownDurationFormatter,
            contractsSetUp.expirationThreshold,
            contracts ?: emptyList(),
        )
    } else {
        // Only this branch touches clickability; showing the chip does not set it back to true.
        disposeSubscription()
        visibility = View.GONE
        isClickable = false
    }
}

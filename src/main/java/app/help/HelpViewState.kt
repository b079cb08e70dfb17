/*
 * All the help screen renders, rebuilt whenever any combined source emits.
 */
package app.help

import app.injection.service.CustomerServiceData
import com.quavedor.feature.help.HelpState

data class HelpViewState(
    val customerServiceData: CustomerServiceData,
    val currentRental: HelpState,
    val otherCitiesAvailable: Boolean,
)

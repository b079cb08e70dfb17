package com.quavedor.feature.map

import app.incentive.map.HubWithIncentive

/**
 * Whether the hub sheet is shown and with which hub.
 */
sealed class MapSheetState {

  /** The sheet is not shown */
  data object Hide : MapSheetState()

  /** The sheet is shown with the given [hubWithIncentive] */
  data class Show(
    val hubWithIncentive: HubWithIncentive,
    val qrCheckoutEnabled: Boolean,
    val infoUrl: String?,
    val geocodedAddress: String?
  ) : MapSheetState()
}

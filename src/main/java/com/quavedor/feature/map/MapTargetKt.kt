package com.quavedor.feature.map

import app.incentive.map.HubWithIncentive
import app.vehicle.IncentiveHub

/**
 * Returns the incentive of the hub, or null if the hub has none
 */
fun MapTarget.HubTarget.toIncentiveZone(): IncentiveHub? {
  // Hubs that are not a HubWithIncentive yield null rather than failing.
  return (hub as? HubWithIncentive)?.incentive
}

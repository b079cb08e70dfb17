package app.melroro

import app.vehicle.VehicleExtended

/**
 * Whether a hub's marker switches to its incentive look (and its bubble is shown): when one of the
 * hub's vehicles carries an incentive. A hub whose vehicles are not loaded yet shows none.
 */
fun Map<String, VehicleExtended>?.isSelectionBubbleShown(): Boolean =
    this?.values?.any { it.incentive != null } == true

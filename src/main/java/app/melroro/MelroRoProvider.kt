package app.melroro

import app.incentive.map.HubIncentiveData

/**
 * Used to provide the map of hubs with discounts.
 */
interface MelroRoProvider {
    /**
     * The map of hubs with discounts.
     */
    fun melroRo(): HubIncentiveData
}

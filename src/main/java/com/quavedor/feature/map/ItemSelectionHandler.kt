/*
 * Forwards each selected HubVehicle unchanged to the fragment's presenter as a preset selection.
 */
package com.quavedor.feature.map

import app.account2.HubVehicle

class ItemSelectionHandler(
    private val fragment: MainMapFragment
) : (HubVehicle) -> Unit {

    override fun invoke(vehicle: HubVehicle) {
        onItemSelected(vehicle)
    }

    private fun onItemSelected(vehicle: HubVehicle) {
        fragment.presenter.onPresetSelected(vehicle)
    }
}

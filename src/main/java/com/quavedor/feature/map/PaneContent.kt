package com.quavedor.feature.map

import app.account2.HubPaneData
import app.map2.MapPlace
import app.di.rental2.VehiclePaneData

/**
 * Content of the pane shown on the map surface.
 */
sealed interface PaneContent {
    data class Hub(val hubPaneData: HubPaneData) : PaneContent

    data class Vehicle(val vehiclePaneData: VehiclePaneData) : PaneContent

    /**
     * Vehicle pane shown for a vehicle within [hub].
     */
    data class VehicleInHub(val vehiclePaneData: VehiclePaneData, private val hub: MapPlace) : PaneContent
}

package app.map.vehiclefilter

import android.view.ViewGroup
import com.google.android.material.floatingactionbutton.FloatingActionButton

interface VehicleFilterFabCreator {

    /**
     * Creates Vehicle Filter Floating Action Button, inflates it into the [viewGroup] container at [index]
     * and adds the correct margins.
     */
    fun setupVehicleModelFilter(
        viewGroup: ViewGroup,
        index: Int,
        marginStart: Int = 0,
        topMargin: Int = 0,
        marginEnd: Int = 0,
        bottomMargin: Int = 0,
    ): FloatingActionButton

}

package app.map.vehiclefilter

import com.quavedor.map.vehiclemodelfilter.VehicleFilterFab
import fu.b_2

interface VehicleFilterFabContract : b_2<VehicleFilterFab> {

    /**
     * Factory counterpart, typed to the same VehicleFilterFab.
     */
    interface VehicleFilterFabContractFactory : b_2.a_2<VehicleFilterFab>

}

/*
 * Dagger Android injector contract for VehicleFilterFab, with a nested factory that Dagger uses to
 * create it.
 */
package app.map.vehiclefilter

import com.quavedor.map.vehiclemodelfilter.VehicleFilterFab
import dagger.android.AndroidInjector

interface VehicleFilterFabContract : AndroidInjector<VehicleFilterFab> {

    interface VehicleFilterFabContractFactory : AndroidInjector.Factory<VehicleFilterFab>

}

/*
 * Dagger Android injector for ReserveButton, with a nested factory interface for creating it.
 */
package app.rental.di

import com.quavedor.feature.map.rental.views.vehicleselected.startreservation.ReserveButton
import dagger.android.AndroidInjector

interface ReserveButtonStore : AndroidInjector<ReserveButton> {

    interface ReserveButtonStoreFactory : AndroidInjector.Factory<ReserveButton>
}

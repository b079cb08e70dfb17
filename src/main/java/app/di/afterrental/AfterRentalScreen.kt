/*
 * Declares a Dagger Android injector for AfterRentalViewGroup, with a factory type that creates
 * it.
 */
package app.di.afterrental

import com.quavedor.feature.map.rental.views.rental.afterrental.AfterRentalViewGroup
import dagger.android.AndroidInjector

interface AfterRentalScreen : AndroidInjector<AfterRentalViewGroup> {
    interface ScreenFactory : AndroidInjector.Factory<AfterRentalViewGroup>
}

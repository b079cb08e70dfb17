package app.di.afterrental

import com.quavedor.feature.map.rental.views.rental.afterrental.AfterRentalViewGroup
import injection.MembersInjector

/**
 * Injects dependencies into an AfterRentalViewGroup, built through its ScreenFactory.
 */
interface AfterRentalScreen : MembersInjector<AfterRentalViewGroup> {
    interface ScreenFactory : MembersInjector.Factory<AfterRentalViewGroup>
}

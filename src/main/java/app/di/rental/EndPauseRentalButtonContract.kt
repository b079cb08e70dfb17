/*
 * Dagger Android injector contract for EndPauseRentalButton, with a nested factory that Dagger
 * uses to create the injector.
 */
package app.di.rental

import com.quavedor.feature.map.rental.views.pause.endrental.EndPauseRentalButton
import dagger.android.AndroidInjector

interface EndPauseRentalButtonContract : AndroidInjector<EndPauseRentalButton> {

    interface EndPauseRentalButtonFactory : AndroidInjector.Factory<EndPauseRentalButton>

}

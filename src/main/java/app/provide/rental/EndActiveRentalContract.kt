/*
 * Declares Dagger Android injector contracts for the end-rental button: an injector and its
 * factory.
 */
package app.provide.rental

import com.quavedor.feature.map.rental.views.rental.endrental.EndActiveRentalButton
import dagger.android.AndroidInjector

interface EndActiveRentalContract : AndroidInjector<EndActiveRentalButton> {

    interface EndActiveRentalCallbacks : AndroidInjector.Factory<EndActiveRentalButton>
}

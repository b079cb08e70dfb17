package app.provide.rental

import com.quavedor.feature.map.rental.views.rental.endrental.EndActiveRentalButton
import fu.b_2

/**
 * The contract is bound to the end-rental button as its view.
 */
interface EndActiveRentalContract : b_2<EndActiveRentalButton> {

    interface EndActiveRentalCallbacks : b_2.a_2<EndActiveRentalButton>
}

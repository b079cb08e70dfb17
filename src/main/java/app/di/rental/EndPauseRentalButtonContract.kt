package app.di.rental

import com.quavedor.feature.map.rental.views.pause.endrental.EndPauseRentalButton
import fu.b_2

/**
 * Contract typed to EndPauseRentalButton.
 */
interface EndPauseRentalButtonContract : b_2<EndPauseRentalButton> {

    /**
     * Factory counterpart, typed to the same EndPauseRentalButton.
     */
    interface EndPauseRentalButtonFactory : b_2.a_2<EndPauseRentalButton>

}

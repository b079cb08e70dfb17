/*
 * Renders trip details state and exposes retry taps as an Observable stream.
 */
package trip.details

import com.quavedor.feature.trips.tripdetails.TripDetailsViewState
import mvp.BaseView
import io.reactivex.Observable

interface TripDetailsView : BaseView {
    fun render(state: TripDetailsViewState)
    fun retryClicks(): Observable<Unit>
}

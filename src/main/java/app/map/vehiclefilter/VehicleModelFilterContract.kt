package app.map.vehiclefilter

import com.hannesdorfmann.mosby3.mvp.MvpView
import io.reactivex.Observable

internal interface VehicleModelFilterContract : MvpView {

    /**
     * Each emission is the full map of model to selected flag, not a delta.
     */
    fun selectionStates(): Observable<Map<VehicleModelFilterData, Boolean>>

    fun render(viewState: VehicleModelFilterViewState)

    fun showAllClicks(): Observable<Unit>

}

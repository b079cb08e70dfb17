/*
 * View contract for the vehicle model filter: it emits per-model selection maps and show-all
 * clicks, and it renders view states.
 */
package app.map.vehiclefilter

import mvp.BaseView
import io.reactivex.Observable

internal interface VehicleModelFilterContract : BaseView {

    fun selectionStates(): Observable<Map<VehicleModelFilterData, Boolean>>

    fun render(viewState: VehicleModelFilterViewState)

    fun showAllClicks(): Observable<Unit>

}

/*
 * View contract that renders AfterRentalViewState and exposes clicks as an Observable of Unit
 * events.
 */
package app.di.afterrental

import com.quavedor.feature.map.rental.views.rental.afterrental.AfterRentalViewState
import io.reactivex.Observable
import mvp.BaseView

interface AfterRentalView : BaseView {
    fun render(state: AfterRentalViewState)
    val clicks: Observable<Unit>
}

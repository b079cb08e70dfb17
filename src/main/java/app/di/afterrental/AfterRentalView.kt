package app.di.afterrental

import com.quavedor.feature.map.rental.views.rental.afterrental.AfterRentalViewState
import io.reactivex.Observable
import com.hannesdorfmann.mosby3.mvp.MvpView

/**
 * Contract for the after-rental screen: the view draws each state it is given and reports clicks.
 */
interface AfterRentalView : MvpView {
    fun render(state: AfterRentalViewState)
    val clicks: Observable<Unit>
}

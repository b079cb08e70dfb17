/*
 * Builds the help screen state from customer-service options, the rental state and the
 * rental-system count, then renders it on the main thread. combineLatest waits until every source
 * has emitted once, then emits again whenever any source changes.
 */
package app.help

import app.di.booking.RentalSystemRepository
import app.extensions.observeOnMainThread
import app.injection.service.CustomerServiceSelector
import com.quavedor.feature.help.RentalStateHolder
import io.reactivex.rxkotlin.Observables
import presenter.BasePresenter

class HelpPresenter(
    private val currentCustomerServiceSelector: CustomerServiceSelector,
    private val currentRentalInteractor: RentalStateHolder,
    private val systemsController: RentalSystemRepository,
) : BasePresenter<HelpView, HelpViewState>() {

    override fun onAttachView() {
        bind(
            Observables.combineLatest(
                currentCustomerServiceSelector.serviceOptions,
                currentRentalInteractor.state,
                systemsController.observeSystems().map { it.size > 1 },
            ) { serviceOptions, currentRental, showOtherCitiesOption ->
                HelpViewState(
                    customerServiceData = serviceOptions,
                    currentRental = currentRental,
                    otherCitiesAvailable = showOtherCitiesOption,
                )
            }.observeOnMainThread()
        ) { view, viewState -> view.renderState(viewState) }
    }
}

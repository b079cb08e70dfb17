/*
 * Converts rental systems from the repository into display models, formatting each phone number,
 * and hands every resulting list to the view through BasePresenter.bind.
 */
package systems

import app.di.booking.RentalSystemRepository
import app.extensions.PhoneNumberFormatter
import app.extensions.observeOnMainThread

import com.quavedor.data.configuration.model.RentalSystem

import presenter.BasePresenter

import io.reactivex.Observable
import io.reactivex.Single

internal class SystemsPresenter(
    private val systemsController: RentalSystemRepository,
    private val phoneNumberFormatter: PhoneNumberFormatter
) : BasePresenter<SystemsView, List<SystemModel>>() {

    /**
     * switchMapSingle drops a pending conversion when a newer systems list arrives. The cast
     * restores the element type that List::class.java loses, which is why the unchecked warning is
     * suppressed.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onAttachView() {
        // Rebuilds the view models for every systems update and delivers them on the main thread
        bind(
            states = systemsController.observeSystems()
                .switchMapSingle { toSystemModels(it) }
                .cast(List::class.java as Class<List<SystemModel>>)
                .observeOnMainThread(),
            render = { view, viewState -> view.showSystems(viewState) }
        )
    }

    /**
     * An empty input list still emits one empty list, so the view is shown no rows.
     */
    private fun toSystemModels(list: List<RentalSystem>): Single<List<SystemModel>> {
        // Maps each system to its view model and collects them into one list
        return Observable.fromIterable(list)
            .map {
                // A null phone stays null, and the row then hides its phone panel.
                SystemModel(
                    centerPoint = it.centerPoint,
                    defaultName = it.defaultName,
                    nameTranslations = it.nameTranslations,
                    formattedPhoneNumber = it.phone?.let { phone -> phoneNumberFormatter.format(phone) }
                )
            }
            .toList()
    }
}

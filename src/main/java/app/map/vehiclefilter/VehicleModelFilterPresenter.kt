/*
 * MVI presenter for the vehicle model filter, backed by HiddenVehicleFilter, which provides the
 * vehicle models and the set of hidden model ids. The view state joins the latest models with the
 * hidden ids and marks each model visible unless its id is hidden. Intents flow the other way:
 * selection maps become a hidden-id set passed to updateHiddenIds, and show-all passes an empty
 * set.
 */
package app.map.vehiclefilter

import app.configuration.HiddenVehicleFilter
import com.quavedor.data.configuration.model.VehicleModel
import com.hannesdorfmann.mosby3.mvi.MviBasePresenter
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.plusAssign

internal class VehicleModelFilterPresenter(
    private val vehicleModelsController: HiddenVehicleFilter,
    private val vehicleImageDrawableIdProvider: VehicleImageDrawableIdProvider,
) : MviBasePresenter<VehicleModelFilterContract, VehicleModelFilterViewState>() {

    private val disposables = CompositeDisposable()

    override fun bindIntents() {
        // combineLatest emits only after both sources have emitted once, and again on every later
        // change to either. Example: models 1 and 2 with hidden ids {2} give {model1→true,
        // model2→false}. A model with a null imageKey gets a null drawable without any lookup.
        val viewStates = Observables.combineLatest(
            vehicleModelsController.vehicleModels
                .map(VehicleModelValuesMapper),
            vehicleModelsController.hiddenIds
        ) { vehicleModels, hiddenModels ->
            vehicleModels.map { vehicleModel ->
                VehicleModelFilterData(
                    vehicleModel,
                    vehicleModel.imageKey?.let(vehicleImageDrawableIdProvider::findDrawableId)
                )
            }.associateWith { vehicleModelFilterData ->
                !hiddenModels.contains(vehicleModelFilterData.vehicleModel.modelID)
            }
        }
            .map(VehicleModelViewStateMapper)

        // An empty hidden set makes every model visible; the Single's result is discarded.
        disposables += intent { it.showAllClicks() }
            .flatMapSingle { vehicleModelsController.updateHiddenIds(emptySet()) }
            .subscribe()

        // Example: the selection map {model1→true, model2→false} becomes the hidden ids {2}, which
        // are passed to updateHiddenIds.
        disposables += intent { it.selectionStates() }
            .map(HiddenVehicleIdsMapper)
            .flatMapSingle(HideVehicleModelsFunction(vehicleModelsController))
            .subscribe()

        // States are observed on the main thread before they reach render, which touches views.
        subscribeViewState(
            viewStates.observeOn(AndroidSchedulers.mainThread()),
            VehicleModelFilterContract::render
        )
    }

    override fun unbindIntents() {
        super.unbindIntents()
        // The intent subscriptions are held in this CompositeDisposable, not by the base
        // presenter, so they are disposed here after the base has unbound its own.
        disposables.dispose()
    }

    private object VehicleModelViewStateMapper :
        (Map<VehicleModelFilterData, Boolean>) -> VehicleModelFilterViewState {
        override fun invoke(
            it: Map<VehicleModelFilterData, Boolean>,
        ): VehicleModelFilterViewState = VehicleModelFilterViewState(it)
    }

    private object HiddenVehicleIdsMapper :
        (Map<VehicleModelFilterData, Boolean>) -> Set<Int> {
        /**
         * Only deselected entries become hidden ids; models that share a modelID collapse into a
         * single entry in the set.
         */
        override fun invoke(
            vehicleModelsMap: Map<VehicleModelFilterData, Boolean>,
        ): Set<Int> = vehicleModelsMap
                .filterValues { !it }
                .map { it.key.vehicleModel.modelID }
                .toSet()

    }

    private class HideVehicleModelsFunction(
        private val hiddenVehicleFilter: HiddenVehicleFilter,
    ) : (Set<Int>) -> Single<Set<Int>> {
        /**
         * The selection-states stream above uses this through flatMapSingle, which subscribes to
         * each update as it arrives.
         */
        override fun invoke(p1: Set<Int>): Single<Set<Int>> =
            hiddenVehicleFilter.updateHiddenIds(p1)
    }

    private object VehicleModelValuesMapper :
        (Map<Int, VehicleModel>) -> Collection<VehicleModel> {
        /**
         * Map keys are dropped; only the VehicleModel values are shown.
         */
        override fun invoke(it: Map<Int, VehicleModel>): Collection<VehicleModel> = it.values
    }
}

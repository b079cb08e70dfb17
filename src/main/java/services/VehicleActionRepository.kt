/*
 * Builds the stream of vehicle actions for the current reservation or rental and sends a chosen
 * action to the API. Each activity state is reduced to a model id and an allowed set. switchMap
 * moves to that model's stream, and each action the model supports is marked enabled or not by
 * that set. performAction passes API failures through the error mapper.
 */
package services

import app.api2.IncidentApi
import app.activity.ActivityController
import app.activity.ActivityState
import app.configuration.VehicleModelsController
import app.extensions.Optional
import app.extensions.toOptional
import com.quavedor.data.configuration.model.VehicleModel
import com.quavedor.data.configuration.model.NudgeType
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import app.actions.ActionWrapper

class VehicleActionRepository(
    activityController: ActivityController,
    vehicleModelsController: VehicleModelsController,
    private val vehicleActionApi: IncidentApi,
    private val vehicleActionErrorParser: VehicleActionErrorMapper,
) {

    /**
     * switchMap drops the previous model subscription whenever the activity changes, so only the
     * latest model's actions are emitted.
     */
    val state = activityController.activityStream
        .map(ActionStateMapper())
        .switchMap(ModelActionsMapper(vehicleModelsController))

    fun performAction(vehicleAction: NudgeType): Completable =
        vehicleActionApi.postVehicleAction(ActionWrapper(vehicleAction))
            .onErrorResumeNext { Completable.error(vehicleActionErrorParser.mapError(it)) }

    // Takes the vehicle model id and the allowed actions from the current reservation or rental.
    private class ActionStateMapper: (Any) -> Optional<Pair<Int, Set<NudgeType>>> {
        /**
         * Any other state gives null, which resolve() later returns as null, so ModelActionsMapper
         * emits an empty list.
         */
        override fun invoke(state: Any): Optional<Pair<Int, Set<NudgeType>>> =
            when(state) {
                is ActivityState.ReservationActivity -> state.reservation.vehicle.modelId to state.reservation.allowedVehicleActions
                is ActivityState.RentalActivity -> state.rental.vehicle.modelId to state.rental.allowedVehicleActions
                else -> null
            }.toOptional()
    }

    private class ModelActionsMapper(private val vehicleModelsController: VehicleModelsController): (Optional<Pair<Int, Set<NudgeType>>>) -> ObservableSource<out List<VehicleActionAvailability>> {
        override fun invoke(optional: Optional<Pair<Int, Set<NudgeType>>>)
            : ObservableSource<out List<VehicleActionAvailability>> {
                val (modelId, actions) = optional.resolve() ?: return Observable.just(emptyList<VehicleActionAvailability>())

                return vehicleModelsController.modelsFor(modelId)
                    .map(ActionItemsMapper(actions))
            }
    }

    private class ActionItemsMapper(private val actions: Set<NudgeType>): (Optional<VehicleModel>) -> List<VehicleActionAvailability> {
        /**
         * Keeps only what the model supports, in its order. For example, a model supporting NUDGE
         * and UNLOCK_SEAT with allowed {NUDGE} gives NUDGE enabled and UNLOCK_SEAT disabled.
         * Allowed actions the model lacks are left out, and a missing model gives an empty list.
         */
        override fun invoke(model: Optional<VehicleModel>): List<VehicleActionAvailability> =
            model.resolve()?.supportedActions?.map { VehicleActionAvailability(it, actions.contains(it)) } ?: emptyList<VehicleActionAvailability>()
    }


}

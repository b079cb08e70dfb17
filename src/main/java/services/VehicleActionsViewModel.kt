/*
 * Exposes the repository's list of vehicle actions as LiveData and runs actions on request. Each
 * run publishes InProgress and then Idle, with a one-shot error if the action failed. Results are
 * observed on the main thread, so that setting the LiveData value is allowed.
 */
package services

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.toLiveData
import com.quavedor.data.configuration.model.NudgeType
import kotlin.properties.Delegates
import io.reactivex.BackpressureStrategy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.subscribeBy

class VehicleActionsViewModel(
    private val vehicleActionsController: VehicleActionRepository
) : ViewModel() {

    private val _state = MutableLiveData<VehicleActionState>(VehicleActionState.Idle())
    val state: LiveData<VehicleActionState> = _state

    /**
     * The observable delegate disposes the old subscription on every assignment, so starting a new
     * action cancels any action still running.
     */
    private var vehicleActionDisposable by Delegates.observable(
        Disposables.empty()
    ) { _, old, _ -> old.dispose() }

    /**
     * LATEST backpressure keeps only the newest list while the LiveData observer lags behind.
     */
    val vehicleActions: LiveData<List<VehicleActionAvailability>> =
        vehicleActionsController.state.toFlowable(BackpressureStrategy.LATEST).toLiveData()

    fun performAction(action: NudgeType) {
        _state.value = VehicleActionState.InProgress

        vehicleActionDisposable = vehicleActionsController.performAction(action)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    _state.value = VehicleActionState.Idle(it)
                },
                onComplete = {
                    _state.value = VehicleActionState.Idle()
                }
            )
    }

    override fun onCleared() {
        super.onCleared()

        // Disposes the last subscription so that no callback writes state after the ViewModel is
        // cleared.
        vehicleActionDisposable.dispose()
    }
}

/*
 * Bottom sheet that lists vehicle models with toggles and passes the user's choices to its
 * presenter. The adapter callback pushes each new model-to-selected map into a subject exposed as
 * selectionStates, and render writes the presenter's states back into the same adapter. Show-all
 * has two merged sources: the button, which also dismisses the sheet, and onStop while the sheet
 * is being removed with nothing selected. The presenter comes from an injected Lazy, so injection
 * must happen before createPresenter runs.
 */
package app.map.vehiclefilter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import app.di.presenter.MvpBottomSheetFragment
import app.extensions.fragmentViewBinding
import app.vehicle.tags.VehicleTagsAdapter
import app.view.bindings.ShowAllVehiclesBinding
import com.jakewharton.rxbinding2.view.clicks
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import recycler.requireAdapter
import dagger.Lazy

internal class VehicleModelFilterFragment :
    MvpBottomSheetFragment<VehicleModelFilterContract, VehicleModelFilterPresenter>(),
    VehicleModelFilterContract {

    private val binding by fragmentViewBinding(VehicleFilterBindingFunction)

    lateinit var vehicleModelIconProvider: VehicleModelIconProvider

    lateinit var presenter: Lazy<VehicleModelFilterPresenter>

    /**
     * A BehaviorSubject keeps the latest selection map, so a presenter that subscribes after a
     * toggle still receives it.
     */
    private val stateSubject: BehaviorSubject<Map<VehicleModelFilterData, Boolean>> =
        BehaviorSubject.create()

    /**
     * A PublishSubject delivers only to subscribers present when onNext is called; it keeps no
     * past values.
     */
    private val showAllSubject: PublishSubject<Unit> = PublishSubject.create()

    override fun createPresenter(): VehicleModelFilterPresenter = presenter.get()

    override fun selectionStates(): BehaviorSubject<Map<VehicleModelFilterData, Boolean>> = stateSubject

    override fun render(viewState: VehicleModelFilterViewState) {
        // This uses the adapter installed in onViewCreated, so render depends on the view having
        // been created.
        binding.vehiclesRecyclerView.requireAdapter<VehicleTagsAdapter>().setItems(viewState.vehicleModelStates)
    }

    /**
     * doOnNext dismisses the sheet for each button click before the click reaches the presenter.
     */
    override fun showAllClicks(): Observable<Unit> = Observable.merge(
        showAllSubject,
        binding.showAllButton.clicks()
            .doOnNext { dismiss() }
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        state: Bundle?,
    ): View = inflater.inflate(R.layout.fragment_vehicle_fillter, group, false)

    override fun onStop() {
        // isRemoving is true only when the fragment is being removed, so a stop caused by
        // backgrounding the app leaves the filter unchanged.
        if (isRemoving) {
            // Leaving with every model deselected resets the filter to show all vehicles
            if (binding.vehiclesRecyclerView.requireAdapter<VehicleTagsAdapter>()
                    .itemStates().values
                    .none { it }
            ) {
                showAllSubject.onNext(Unit)
            }
        }
        super.onStop()
    }

    override fun onViewCreated(view: View, state: Bundle?) {
        super.onViewCreated(view, state)
        binding.vehiclesRecyclerView.apply {
            addItemDecoration(DividerItemDecoration(requireContext(), RecyclerView.VERTICAL))
            // The callback's second argument is ignored; only the full state map is forwarded to
            // the presenter.
            adapter = VehicleTagsAdapter(vehicleModelIconProvider) { newStateMap, _ ->
                stateSubject.onNext(newStateMap)
            }
        }
    }

    companion object {
        val tag: String = VehicleModelFilterFragment::class.java.name
        fun newInstance() = VehicleModelFilterFragment()
    }

    private object VehicleFilterBindingFunction : (View) -> ShowAllVehiclesBinding {
        override fun invoke(p1: View): ShowAllVehiclesBinding = ShowAllVehiclesBinding.bind(p1)
    }

}

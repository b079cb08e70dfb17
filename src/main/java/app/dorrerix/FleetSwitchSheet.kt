/*
 * A bottom sheet that lists the fleets passed in its arguments and reports a tapped fleet as a
 * fragment result. newInstance stores the list under "fleets", and the lazy fleets property reads
 * it back, so the sheet has to be created through newInstance. onViewCreated builds a
 * FleetSwitchAdapter whose callback posts a FleetSwitchRequest under "fleet_change_request_key".
 * The adapter marks the tapped row itself before that callback runs. The sheet does not dismiss
 * itself here.
 */
package app.dorrerix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import app.di.LayoutIds
import app.extensions.fragmentViewBinding
import app.extensions.parcelableArrayList
import app.binding2.FleetsListBinding
import com.quavedor.feature.map.dorrerix.FleetSwitchRequest
import com.quavedor.feature.map.dorrerix.FleetSwitchState
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class FleetSwitchSheet : BottomSheetDialogFragment() {
    private val binding: FleetsListBinding by fragmentViewBinding(FleetsListBinding::bind)
    /**
     * Lazy, so the arguments are read on first use in onViewCreated. requireArguments throws if
     * none were set.
     */
    private val fleets by lazy {
        parcelableArrayList<FleetSwitchState>(
            requireArguments(),
            "fleets"
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(
        LayoutIds.fragment_fleet_switch_sheet,
        container,
        false
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The request carries only the fleet's id and its bounding box as the zoom target.
        val adapter = FleetSwitchAdapter { fleet ->
            setFragmentResult(
                "fleet_change_request_key",
                bundleOf(
                    "fleet_switch_result" to FleetSwitchRequest(
                        id = fleet.id,
                        zoomTo = fleet.boundingBox,
                    )
                )
            )
        }.apply {
            submitList(fleets)
        }

        binding.fleetsRecycler.adapter = adapter
    }

    companion object {
        /**
         * Creates a new instance of the fleet switch sheet showing the given [fleets].
         */
        fun newInstance(fleets: List<FleetSwitchState>): FleetSwitchSheet {
            return FleetSwitchSheet().apply {
                // This key must match the one the lazy fleets property reads.
                arguments = bundleOf(
                    "fleets" to fleets
                )
            }
        }
    }
}

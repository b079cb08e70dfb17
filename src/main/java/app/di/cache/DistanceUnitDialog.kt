/*
 * Shows a single-choice dialog of unit labels, with the stored unit checked, and saves the chosen
 * one. The repository is injected in onAttach, before onCreateDialog reads it. Row positions map
 * straight to enum entries because labels come in declaration order.
 */
package app.di.cache

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatDialogFragment
import app.di.StringResources as CommonStrings
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import javax.inject.Inject

class DistanceUnitDialog : AppCompatDialogFragment() {

    @Inject
    lateinit var distanceUnitRepository: DistanceUnitRepository

    override fun onAttach(context: Context) {
        // Injection must come first, since onCreateDialog uses distanceUnitRepository and a
        // lateinit field throws if it is read unset.
        context.distanceUnitComponent.inject(this)
        super.onAttach(context)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // getUnit and setUnit both block the calling thread until the store answers.
        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(DistanceUnitResources.distance_units__selection__title)
            .setSingleChoiceItems(
                DistanceUnit.getLabels(context = requireContext())
                    .toTypedArray(),
                distanceUnitRepository.getUnit().ordinal
            ) { _, which ->
                distanceUnitRepository.setUnit(DistanceUnit.entries[which])
                // One tap both saves and closes, so no confirm button is needed.
                dismiss()
            }
            .setNegativeButton(CommonStrings.ui_alert_action__cancel, null)
            .create()
    }

    companion object {
        fun newInstance() = DistanceUnitDialog()
    }
}

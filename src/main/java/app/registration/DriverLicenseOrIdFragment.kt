/*
 * Hosts a two-step document choice in one child container: first a driver-license upload that can
 * be skipped, then an ID-card upload that can go back. The child upload fragment reports its
 * navigation through a fragment result, and the listener swaps the container's fragment with a
 * forward or backward slide.
 */
package app.registration

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import app.di.LayoutIds
import app.di.StringResources
import app.di.ViewIds
import app.extensions.getParcelableCompat
import app.extensions.slideBack
import app.extensions.slideForward
import com.quavedor.common.MessageConstructable
import com.quavedor.feature.documentupload.DocumentSelectionParentSpec
import com.quavedor.feature.documentupload.IdentificationDocumentFragment
import com.quavedor.feature.documentupload.IdentificationDocumentFragment.Setup.InitialUpload.SelectableUpload
import com.quavedor.register.core.data.IdentificationDocumentType

/**
 * Pick driver license or ID
 */
class DriverLicenseOrIdFragment : Fragment(LayoutIds.fragment_register_driver_license_or_id) {

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// Only on first creation: after recreation the child fragment manager restores the current
		// step itself, so adding here again would stack a second fragment in the container.
		if (savedInstanceState == null) {
			childFragmentManager.commit(true) {
				slideForward()
				add(
					ViewIds.fragmentContainer, IdentificationDocumentFragment.newInstance(
						SelectableUpload(
							IdentificationDocumentType.DRIVER_LICENSE,
							skipExplanation = MessageConstructable.Res(
								StringResources.license_or_identity_step__license__skip__info_optional
							)
						)
					)
				)
			}
		}

		// Registered on every creation, outside the check above, so a recreated fragment still
		// receives results; the listener is bound to this fragment's lifecycle.
		childFragmentManager.setFragmentResultListener("key:result_navigation", this) { _, bundle ->
			val navigationSpec =
				bundle.getParcelableCompat<DocumentSelectionParentSpec.NavigationSpec>("key:navigation_spec")
			// Navigation values other than SKIP and BACK are ignored.
			when (navigationSpec.navigation) {
				DocumentSelectionParentSpec.Navigation.SKIP -> showIdCardStep()
				DocumentSelectionParentSpec.Navigation.BACK -> showDriverLicenseStep()
				else -> Unit
			}
		}
	}

	/**
	 * Uses replace rather than add, so the container holds only one step at a time; the commit
	 * allows state loss.
	 */
	private fun showIdCardStep() {
		childFragmentManager.commit(true) {
			slideForward()
			replace(
				ViewIds.fragmentContainer, IdentificationDocumentFragment.newInstance(
					SelectableUpload(
						IdentificationDocumentType.ID_CARD,
						backExplanation = MessageConstructable.Res(
							StringResources.license_or_identity_step__identity__back__info_optional
						)
					)
				)
			)
		}
	}

	private fun showDriverLicenseStep() {
		childFragmentManager.commit(true) {
			slideBack()
			replace(
				ViewIds.fragmentContainer, IdentificationDocumentFragment.newInstance(
					SelectableUpload(
						IdentificationDocumentType.DRIVER_LICENSE,
						skipExplanation = MessageConstructable.Res(
							StringResources.license_or_identity_step__license__skip__info_optional
						)
					)
				)
			)
		}
	}

	companion object {

		fun newInstance() = DriverLicenseOrIdFragment()
	}
}

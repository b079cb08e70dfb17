/*
 * Replaces the driving licence and the selfie from the settings screen, with both documents marked
 * "updatable" on BackendStandIn. Each upload form sits as a child fragment in fragmentContainer of
 * the shown destination. Photos are taken through CameraApp.takePhoto on the form's image layouts,
 * and "next" is the form's fab. With only the licence's front taken, next must show the
 * missing-document dialog and leave the backend state unchanged. With both sides taken, and then
 * with the selfie, each document must turn "pending", and the screen must come back to the
 * settings destination.
 */
package com.quavedor.feature.settings

import android.Manifest
import android.view.View
import androidx.fragment.app.Fragment
import app.di.R
import com.quavedor.application.App
import com.quavedor.feature.documentupload.IdentificationDocumentFragment
import com.quavedor.feature.documentupload.CameraApp.takePhoto
import com.quavedor.feature.login.SignInScreen.settle
import com.quavedor.feature.settings.editprofile.updatedocuments.UpdateSelfieFragment
import dialog.OkDialog
import feature.documentupload.SelfieFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStandIn
import stubs.backend.Seed
import stubs.backend.TestBackend
import com.quavedor.feature.settings.SettingsScreen.shown

/**
 * From the settings screen the rider sends a new driving licence (front and back) and a
 * new selfie, each taken with the camera app, which puts them back to review. Harmless mistake: "next" with the
 * licence's back side not taken yet, answered by the missing-document dialog.
 */
@RunWith(RobolectricTestRunner::class)
class UpdateDocumentsTest {

    private val app get() = RuntimeEnvironment.getApplication() as App

    @After
    fun stopBackend() = BackendStandIn.stop()

    @Test
    fun licenceAndSelfieAreUpdatedFromSettings() {
        TestBackend.start()
        // Both documents are marked updatable before the settings load, so their update rows can
        // be shown.
        rider().documents["driver_license"] = "updatable"
        rider().documents["selfie"] = "updatable"
        // The camera permission is granted on the shadow application up front, so no permission
        // request stands in the way of the photos.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val (activity, host) = SettingsScreen.open(app)
        val licenceRow = activity.findViewById<View>(R.id.updateDriverLicenseLayout)
        // The row is clicked only once it is shown.
        settle { licenceRow.isShown }

        licenceRow.performClick()
        // The form is two fragment managers deep: the shown destination, then its
        // fragmentContainer.
        settle { shown(host)?.childFragmentManager?.findFragmentById(R.id.fragmentContainer) is IdentificationDocumentFragment }
        val form = shown(host)!!.childFragmentManager.findFragmentById(R.id.fragmentContainer)!!
        takePhoto(activity, form.requireView().findViewById(R.id.frontImageLayout))
        next(form)
        // The dialog is tagged document_error_dialog in the form's own child manager, and the
        // backend still says "updatable".
        settle { form.childFragmentManager.findFragmentByTag("document_error_dialog") is OkDialog }
        assertEquals("updatable", rider().documents["driver_license"])

        takePhoto(activity, form.requireView().findViewById(R.id.backImageLayout))
        next(form)
        // Both sides taken: the licence goes to "pending", and the screen returns to the settings.
        settle { rider().documents["driver_license"] == "pending" }
        settle { shown(host) is SettingsFragment }

        activity.findViewById<View>(R.id.updateSelfieLayout).performClick()
        settle { shown(host) is UpdateSelfieFragment }
        // The cast fails at once if fragmentContainer holds anything but a SelfieFragment.
        val selfie = shown(host)!!.childFragmentManager.findFragmentById(R.id.fragmentContainer) as SelfieFragment
        takePhoto(activity, selfie.requireView().findViewById(R.id.imageTextContainer))
        next(selfie)
        settle { rider().documents["selfie"] == "pending" }
        settle { shown(host) is SettingsFragment }
    }

    /**
     * Presses the fab in the given fragment's view, whichever form it is.
     */
    private fun next(form: Fragment) {
        form.requireView().findViewById<View>(R.id.fab).performClick()
    }

    private fun rider() = BackendStandIn.state.userByEmail(Seed.USER_EMAIL)!!
}

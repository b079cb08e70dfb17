package services

import app.activity.ActivityState.RentalActivity
import app.di.StringResources
import app.ui.UiConvertibleThrowable
import com.quavedor.application.App
import com.quavedor.common.error.UiError
import com.quavedor.data.configuration.model.NudgeType
import com.quavedor.data.rental.model.CheckInIdentifier
import com.quavedor.feature.activitycontroller.StartRentalUserInput
import com.quavedor.feature.login.SignInScreen.signIn
import com.quavedor.feature.login.SignInScreen.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendStandIn
import stubs.backend.TestBackend

/**
 * Issue 10 job 8: the vehicle actions of the running rental (the vehicle pane's action row) through the App's own
 * VehicleActionsViewModel, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class VehicleActionsTest {

    @After
    fun stopBackend() = BackendStandIn.stop()

    @Test
    fun unlockSeatOfRentedMoped() {
        TestBackend.start()
        val app = RuntimeEnvironment.getApplication() as App
        signIn(app)
        val controller = app.component.activityController()
        controller.startRentalWithIdentifier(CheckInIdentifier.VehicleIdentifier("v-101"), StartRentalUserInput(1), null, false)
            .blockingAwait()
        val rentalId = (controller.getCurrentActivity() as RentalActivity).rental.rentalId
        val actions = app.createViewModelFactory().create(VehicleActionsViewModel::class.java)
        actions.vehicleActions.observeForever { }

        // The moped offers its top case and seat, both allowed during the rental.
        val offered = waitFor({ "actions listed (${actions.vehicleActions.value})" }) { actions.vehicleActions.value?.takeIf { it.isNotEmpty() } }
        assertEquals(setOf(NudgeType.UNLOCK_TOP_CASE, NudgeType.UNLOCK_SEAT), offered.filter { it.isEnabled }.map { it.action }.toSet())

        // Harmless mistake: a nudge, which a moped does not have, is refused and shown as a snackbar.
        actions.performAction(NudgeType.NUDGE)
        val refused = waitFor({ "nudge refused (${actions.state.value})" }) { (actions.state.value as? VehicleActionState.Idle)?.throwable }
        val error = refused.handled() as UiConvertibleThrowable
        assertEquals(UiError.Snackbar2(StringResources.alert__unknown_error__message), error.getUiError())
        assertTrue(BackendStandIn.state.rentals.getValue(rentalId).vehicleActions.isEmpty())

        actions.performAction(NudgeType.UNLOCK_SEAT)
        waitFor({ "seat unlocked (${actions.state.value})" }) { (actions.state.value as? VehicleActionState.Idle)?.takeIf { it.throwable == null } }
        assertEquals(listOf("unlock_seat"), BackendStandIn.state.rentals.getValue(rentalId).vehicleActions.toList())
    }
}

/*
 * Launches the main screen through the package's launcher intent and drives its
 * StartRentalUserInputCollector twice. The first call passes no rental system and expects a
 * UiConvertibleThrowable whose cause names the missing value. The second passes the seeded system
 * and expects an input whose only field is null. Each result is captured in a local variable, and
 * settle holds the test until that variable is set, so the assertions read final values.
 */
package app.di

import android.app.Activity
import android.content.Intent
import app.ui.UiConvertibleThrowable
import com.quavedor.application.App
import com.quavedor.feature.activitycontroller.StartRentalUserInput
import com.quavedor.feature.login.SignInScreen
import com.quavedor.feature.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendStandIn
import stubs.backend.Seed
import stubs.backend.TestBackend

/**
 * The rental notice (RentalNoticeFacadeImpl, as AppComponent gives it to the launcher's
 * StartRentalUserInputCollector) is asked for the system of a rental start before the start goes on; this build
 * knows no tracking, so the notice answers Disabled and the rider's input passes unchanged.
 */
@RunWith(RobolectricTestRunner::class)
class RentalNoticeTest {

    @After
    fun stopBackend() = BackendStandIn.stop()

    @Test
    fun rentalNoticeBeforeARentalStart() {
        TestBackend.start()
        val app = RuntimeEnvironment.getApplication() as App
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // The class is resolved from the launch intent rather than named directly, so whatever the
        // manifest marks as launcher is built. The cast then requires it to be MainActivity.
        val main = Robolectric.buildActivity(Class.forName(launch.component!!.className).asSubclass(Activity::class.java), Intent(launch))
            .setup().get() as MainActivity
        val collector = main.startRentalUserInputCollector

        // Harmless mistake: no rental system where one is required gives the not-within-system error, no notice.
        var error: Throwable? = null
        // true demands a rental system, and the lambda returns null for it, which sends the
        // collector down its error path.
        collector.collectUserInput(main, true) { null }.subscribe({}, { error = it })
        SignInScreen.settle { error != null }
        assertTrue(error is UiConvertibleThrowable)
        assertEquals("currentlyPhysicallyInRentalSystem was null", error!!.cause!!.message)

        // Within a system the notice is fetched for it and the input (no rider prompt in this flavour) goes on.
        var input: StartRentalUserInput? = null
        // Only a success callback is passed, so an error here would leave input null and the
        // assertion below unreached.
        collector.collectUserInput(main, true) { Seed.SYSTEM_ID }.subscribe { input = it }
        SignInScreen.settle { input != null }
        assertEquals(StartRentalUserInput(null), input)
    }
}

/*
 * Runs one Robolectric scenario against TestBackend. It signs in, opens TripsActivity from the
 * intent its own starter produces, and records every configuration the repository's flow emits. It
 * then raises the minimum Android version in BackendStandIn.state from 78 to 79 and checks two
 * things: the update dialog appears and no further configuration reaches the subscriber. The
 * version is read from the shared backend state, so changing it between the first delivery and
 * requestRefresh decides which of the app's two paths runs. The backend is started before and
 * stopped after each test.
 */
package app.configuration

import com.quavedor.feature.login.SignInScreen.signIn
import com.quavedor.feature.login.SignInScreen.settle
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import app.di.context.AppUpdateRequiredDialog
import com.quavedor.application.App
import com.quavedor.feature.trips.TripsActivity
import com.quavedor.data.configuration.model.Configuration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStandIn
import stubs.backend.TestBackend

/**
 * The remote configuration (GET v2/configuration/{locale}) as the app's screens read it, and the
 * forced update: a configuration asking for a newer app version than this one (78) is held back and the update
 * dialog covers the current screen (here the trips screen), since this build registers no in-app updater.
 */
@RunWith(RobolectricTestRunner::class)
class ForcedUpdateTest {

    @Before
    fun freshBackend() {
        TestBackend.start()
    }

    @After
    fun stopBackend() = BackendStandIn.stop()

    @Test
    fun configurationAndForcedUpdate() {
        val app = RuntimeEnvironment.getApplication() as App
        signIn(app)
        // TripsActivity.start only records an intent on the host. The next line takes that intent
        // from the host's shadow and builds the activity from it, so TripsActivity receives
        // exactly the extras its starter puts in.
        val host = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get()
        TripsActivity.start(host)
        val screen = Robolectric.buildActivity(TripsActivity::class.java, shadowOf(host).nextStartedActivity).setup().get() as FragmentActivity
        val repository = app.component.configurationRepository()
        val configurations = mutableListOf<Configuration>()
        // The list grows by one per emission, so its size counts deliveries. The subscription is
        // never disposed and lasts for the whole test.
        repository.getConfigFlow().subscribe { configurations += it }

        // Version 78 is still allowed: the configuration arrives and no dialog shows.
        BackendStandIn.state.minAndroidVersion = 78
        settle("configuration delivered", 30) { configurations.isNotEmpty() }
        assertEquals(BackendStandIn.state.systems.size, configurations.last().systems.size)
        assertNull(screen.supportFragmentManager.findFragmentByTag(AppUpdateRequiredDialog.tag))

        // The server now requires a newer version: the refreshed configuration is held back, the dialog shows.
        BackendStandIn.state.minAndroidVersion = 79
        // The count taken before the refresh lets the last assertion prove that the configuration
        // asking for version 79 was never emitted.
        val delivered = configurations.size
        repository.requestRefresh()
        settle("update dialog shown", 30) { screen.supportFragmentManager.findFragmentByTag(AppUpdateRequiredDialog.tag) != null }
        // The fragment owns the dialog. Casting to AlertDialog gives access to the title view
        // under appcompat's alertTitle id.
        val dialog = (screen.supportFragmentManager.findFragmentByTag(AppUpdateRequiredDialog.tag) as AppUpdateRequiredDialog).dialog as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals("Update required", dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text.toString())
        assertEquals(delivered, configurations.size)
    }
}

package com.quavedor.payments

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.di.R
import com.quavedor.application.App
import com.quavedor.feature.login.LoginState
import com.quavedor.feature.login.LoginViewModel
import com.quavedor.payments.ui.current.CurrentPaymentMethodFragment
import credentials.UserCredentials
import org.junit.After
import org.junit.Assert.assertEquals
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
import stubs.backend.Seed

/**
 * Payments job 3 (first half): the payment method on file, shown by CurrentPaymentMethodFragment
 * with the App's graph, from the signed-in rider's profile on the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class CurrentPaymentMethodTest {

    @Before
    fun startBackend() = TestBackend.start()

    @After
    fun stopBackend() = BackendStandIn.stop()

    @Test
    fun cardOnFileShownAndNoneWhenRemoved() {
        val app = RuntimeEnvironment.getApplication() as App
        signIn(app)
        app.component.profileRepository().signalUpdate()

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, CurrentPaymentMethodFragment()).commitNow()
        val preview = activity.findViewById<View>(R.id.paymentMethodPreviewContainer)
        waitFor { preview.visibility == View.VISIBLE }

        assertEquals("visa •••• 4242", activity.findViewById<TextView>(R.id.paymentMethodId).text.toString())
        assertEquals("12/29", activity.findViewById<TextView>(R.id.paymentMethodSubtitle).text.toString())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.invalidPaymentMethodWarningText).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.paymentMethodNullContainer).visibility)

        // The card is taken off the account: the screen shows that no payment method is set.
        BackendStandIn.state.userByEmail(Seed.USER_EMAIL)!!.card = null
        app.component.profileRepository().signalUpdate()
        waitFor { activity.findViewById<View>(R.id.paymentMethodNullContainer).visibility == View.VISIBLE }
        assertEquals(View.GONE, preview.visibility)
    }

    private fun signIn(app: App) {
        val login = app.createViewModelFactory().create(LoginViewModel::class.java)
        login.login(UserCredentials(email = Seed.USER_EMAIL, password = Seed.USER_PASSWORD))
        waitFor { login.state.value == LoginState.LoggedIn }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until the condition holds (requests run on Rx's threads). */
    private fun waitFor(condition: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < until) {
            idle()
            if (condition()) return
            Thread.sleep(20)
        }
        assertTrue("condition not reached in time", condition())
    }
}

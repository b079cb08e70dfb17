package com.quavedor.payments

import com.quavedor.feature.login.SignInScreen.signIn
import com.quavedor.feature.login.SignInScreen.settle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.di.R
import com.quavedor.application.App
import com.quavedor.payments.ui.current.CurrentPaymentMethodFragment
import org.junit.After
import org.junit.Assert.assertEquals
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
        settle { preview.visibility == View.VISIBLE }

        assertEquals("visa •••• 4242", activity.findViewById<TextView>(R.id.paymentMethodId).text.toString())
        assertEquals("12/29", activity.findViewById<TextView>(R.id.paymentMethodSubtitle).text.toString())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.invalidPaymentMethodWarningText).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.paymentMethodNullContainer).visibility)

        // The card is taken off the account: the screen shows that no payment method is set.
        BackendStandIn.state.userByEmail(Seed.USER_EMAIL)!!.card = null
        app.component.profileRepository().signalUpdate()
        settle { activity.findViewById<View>(R.id.paymentMethodNullContainer).visibility == View.VISIBLE }
        assertEquals(View.GONE, preview.visibility)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}

/*
 * Signs the seeded rider in through the App's own LoginViewModel, then fetches the profile through
 * the secondary Retrofit and checks that the card on file and the birth date arrive as typed
 * values. TestBackend is started before each test and BackendStandIn stopped after it, so every
 * run reads the same seed. The second half skips the network and feeds raw JSON straight to the
 * App's Gson, to reach the fallback branches of the payment method adapter.
 */
package account.profile

import android.os.Looper
import com.quavedor.application.App
import com.quavedor.data.payment.model.UserPaymentMethod
import com.quavedor.feature.login.LoginState
import com.quavedor.feature.login.LoginViewModel
import credentials.UserCredentials
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.LocalDate
import org.threeten.bp.YearMonth
import stubs.backend.BackendStandIn
import stubs.backend.TestBackend
import stubs.backend.Seed

/**
 * The signed-in rider's profile, read through the App's Gson (app/di2/GsonTypeAdaptersProvider): the card on file
 * is a polymorphic payment method {type, data, issue}, the birth date an ISO local date.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileWithPaymentMethodTest {

    @Before
    fun startBackend() = TestBackend.start()

    @After
    fun stopBackend() = BackendStandIn.stop()

    @Test
    fun profileWithCardParses() {
        val app = RuntimeEnvironment.getApplication() as App
        val viewModel = app.createViewModelFactory().create(LoginViewModel::class.java)
        viewModel.login(UserCredentials(email = Seed.USER_EMAIL, password = Seed.USER_PASSWORD))
        // login works asynchronously and its state is posted to the main looper, which Robolectric
        // only runs when idled. The loop idles it and polls every 20 ms for at most 10 s; on
        // timeout the assertion below fails and reports the last state reached.
        val until = System.currentTimeMillis() + 10_000
        while (viewModel.state.value != LoginState.LoggedIn && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(LoginState.LoggedIn, viewModel.state.value)

        // blockingGet makes the call synchronous. It runs only after LoggedIn has been confirmed
        // above, so the profile belongs to the signed-in rider.
        val profile = app.coreComponent.secondaryRetrofit.create(ProfileApi::class.java).getProfile().blockingGet()
        // assertEquals relies on the type's equals, so every constructor value must match,
        // including the null last argument.
        assertEquals(UserPaymentMethod.StripeCreditCard("visa", "4242", YearMonth.of(2029, 12), "Alex Rider", null),
            profile.paymentMethod)
        assertEquals(LocalDate.of(1990, 4, 1), profile.birthDate)

        // A kind of payment method the app does not know reads as Unknown, and an issue kind it does not know as
        // declined.
        val unknown = app.coreComponent.gson.fromJson(
            """{"type": "bank_transfer", "data": {}, "issue": {"kind": "frozen"}}""", UserPaymentMethod::class.java)
        assertTrue(unknown is UserPaymentMethod.Unknown)
        // The !! also checks that the unknown kind keeps its issue: a null issue would end the
        // test with a NullPointerException rather than an assertion message.
        assertEquals(UserPaymentMethod.PaymentMethodIssue.IssueKind.DECLINED, unknown.issue!!.kind)
    }
}

package com.quavedor.feature.register

import android.content.DialogInterface
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.di.R
import app.di.StringResources
import app.di.ViewIds
import app.resources.ViewIds as ResViewIds
import app.register.email.RegisterEmailPasswordFragment
import com.google.android.material.navigation.NavigationView
import com.quavedor.application.App
import com.quavedor.feature.login.SignInScreen.texts
import com.quavedor.feature.login.SignInScreen.waitFor
import com.quavedor.feature.main.MainActivity
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import registration.creditcard.CreditCardRegisterFragment
import stubs.backend.BackendStandIn
import stubs.backend.TestBackend
import cardsetup.forgetPaymentsComponents

/**
 * Registration job: leaving RegisterActivity midway asks first (the leave dialog), and opening registration again
 * offers to resume the stored registration (the resume dialog), which continues at the next step the backend asks.
 */
@RunWith(RobolectricTestRunner::class)
class RegistrationLeaveResumeTest {

    /**
     * A getter, so the current application is read on each use.
     */
    private val app get() = RuntimeEnvironment.getApplication() as App

    @After
    fun stopBackend() = BackendStandIn.stop()

    /** "Register" in the signed-out side menu of the launcher's main screen. */
    private fun openRegistration(): RegisterActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.newIntent(app)).setup().get()
        main.findViewById<NavigationView>(R.id.navigationView).menu.performIdentifierAction(R.id.activity_register, 0)
        // Unlike RegisterFromMenu.open, the started intent is neither checked nor are the recorded
        // starts cleared.
        return Robolectric.buildActivity(RegisterActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
    }

    private fun RegisterActivity.current(): Fragment? = supportFragmentManager.findFragmentById(ViewIds.fragmentContainer)

    private inline fun <reified T : Fragment> RegisterActivity.await(): T =
        waitFor({ "${T::class.simpleName} shown (now ${current()})" }) { (current() as? T)?.takeIf { it.view != null } }

    /**
     * Takes the last DialogFragment in the manager; waitFor retries until it exists and its dialog
     * is an AlertDialog.
     */
    private fun RegisterActivity.dialog(): AlertDialog = waitFor({ "dialog shown" }) {
        supportFragmentManager.fragments.filterIsInstance<DialogFragment>().lastOrNull()?.dialog as? AlertDialog
    }

    /**
     * requireView throws if the fragment has no view yet, so this is used only on fragments that
     * await has seen with a view.
     */
    private fun <T : android.view.View> Fragment.find(id: Int): T = requireNotNull(requireView().findViewById(id)) { "no view $id" }

    @Test
    fun registrationLeftMidwayIsResumed() {
        TestBackend.start()
        forgetPaymentsComponents()
        BackendStandIn.state.registrationSteps.apply { clear(); addAll(listOf("credentials", "payment_method")) }
        val register = openRegistration()
        val welcome = waitFor({ "welcome step" }) { register.current()?.takeIf { it.javaClass.name == "register.welcome.WelcomeFragment" && it.view != null } }
        welcome.find<SwitchCompat>(ViewIds.acceptTermsSwitch).isChecked = true
        welcome.find<Button>(ViewIds.nextButton).performClick()
        val credentials = register.await<RegisterEmailPasswordFragment>()
        credentials.find<EditText>(ViewIds.emailEditText).setText("resume@example.com")
        credentials.find<EditText>(ViewIds.passwordEditText).setText("Secret-2026")
        // The fab id comes from the resources module's ViewIds, imported as ResViewIds, not from
        // app.di's ViewIds.
        credentials.find<android.view.View>(ResViewIds.fab).performClick()
        register.await<CreditCardRegisterFragment>()

        // Back midway asks first; "cancel" keeps the registration open.
        register.onBackPressedDispatcher.onBackPressed()
        // The leave dialog is identified by its title string from the app's resources.
        val leave = register.dialog()
        assertTrue(app.getString(StringResources.registration__cancel__title) in texts(leave.window!!.decorView))
        leave.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // true.takeIf turns the condition into the non-null value waitFor waits for.
        waitFor({ "leave dialog closed" }) { true.takeIf { !leave.isShowing } }
        assertFalse(register.isFinishing)

        register.onBackPressedDispatcher.onBackPressed()
        // The positive button confirms leaving, and the activity then finishes.
        register.dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor({ "registration left" }) { true.takeIf { register.isFinishing } }

        // Opened again, registration offers to go on with the stored one, at the step the backend still asks.
        val again = openRegistration()
        val resume = again.dialog()
        assertTrue("Continue registration?" in texts(resume.window!!.decorView))
        resume.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        again.await<CreditCardRegisterFragment>()
        // single fails if resuming made a second registration; the first one must have the
        // credentials step completed.
        assertTrue("credentials" in BackendStandIn.state.registrations.values.single().completed)
    }
}

package com.quavedor.feature.register

import android.content.ComponentName
import android.content.Intent
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.di.R
import app.di.ViewIds
import app.injection.TermsFragment
import app.register.email.RegisterEmailPasswordFragment
import app.registration.outcome.RegisterFinalizeConfirmationFragment
import com.google.android.material.textfield.TextInputLayout
import com.quavedor.application.App
import com.quavedor.feature.documentupload.service.DocumentsUploadService
import com.quavedor.feature.login.SignInScreen.texts
import com.quavedor.feature.login.SignInScreen.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStandIn
import stubs.backend.Seed
import app.payments.resources.PaymentIds
import com.stripe.android.payments.paymentlauncher.PaymentLauncher
import com.stripe.android.payments.paymentlauncher.PaymentResult
import registration.creditcard.CreditCardRegisterFragment
import stubs.backend.Card
import cardsetup.forgetPaymentsComponents
import cardsetup.enterCard
import stubs.backend.PaymentPaths
import android.Manifest
import app.registration.DriverLicenseOrIdFragment
import com.quavedor.feature.documentupload.CameraApp
import com.quavedor.feature.documentupload.IdentificationDocumentFragment
import com.quavedor.register.core.data.IdentificationDocumentType

/**
 * Registration through RegisterActivity, opened from the signed-out main screen's side menu: the welcome and
 * terms steps, then the next step as the backend's step list says, among them the "licence or ID card" step; a step asked again at finalize; and the registration finalized into an account, its outcome shown.
 */
@RunWith(RobolectricTestRunner::class)
class RegisterActivityTest {

    /**
     * Looked up on each use, so it is always the current Robolectric application.
     */
    private val app get() = RuntimeEnvironment.getApplication() as App

    @After
    fun stopBackend() = BackendStandIn.stop()

    /**
     * Throws with the missing id in the message when the fragment's view has no such child,
     * instead of failing later on a null.
     */
    private fun <T : android.view.View> Fragment.find(id: Int): T = requireNotNull(requireView().findViewById(id)) { "no view $id" }

    /**
     * Waits for the credentials step each time it is called, so it also serves when the step is
     * asked again after finalize. The password is fixed, so only the e-mail changes between tests.
     */
    private fun RegisterActivity.passCredentials(email: String) {
        val step = awaitStep<RegisterEmailPasswordFragment>()
        step.find<EditText>(ViewIds.emailEditText).setText(email)
        step.find<EditText>(ViewIds.passwordEditText).setText("Secret-2026")
        clickNext()
    }

    @Test
    fun registrationStartsWithWelcomeAndTerms() {
        RegisterFromMenu.startBackend("terms", "credentials")
        val register = RegisterFromMenu.open()
        // The welcome fragment is matched by class name, and only once its view exists, so its
        // buttons can be found.
        val welcome = waitFor({ "welcome step" }) { register.shownStep?.takeIf { it.javaClass.name == "register.welcome.WelcomeFragment" && it.view != null } }
        // Opening registration creates exactly one registration on the backend.
        awaitUntil("registration created") { BackendStandIn.state.registrations.size == 1 }

        // "next" without the terms switch is refused with a dialog, the step stays.
        welcome.find<Button>(ViewIds.nextButton).performClick()
        // Lets the main looper run so the error dialog is added before the check.
        idle()
        assertNotNull(welcome.childFragmentManager.findFragmentByTag("register.welcome.GenericErrorDialog"))
        // The welcome fragment, the same instance, is still shown.
        assertSame(welcome, register.shownStep)

        welcome.find<SwitchCompat>(ViewIds.acceptTermsSwitch).isChecked = true
        welcome.find<Button>(ViewIds.nextButton).performClick()
        val terms = register.awaitStep<TermsFragment>()
        // "Read the full text" opens the terms page the backend serves; "continue" with the points unticked is refused.
        terms.find<Button>(ViewIds.agreementsButton).performClick()
        // The button starts an activity on the terms URL from resources; the shadow records it
        // without opening it.
        assertEquals(app.getString(R.string.url__terms_of_service), shadowOf(register).nextStartedActivity.data.toString())
        register.clickNext()
        awaitUntil("unticked points refused") { terms.childFragmentManager.findFragmentByTag("terms_input_error_dialog") != null }
        assertTrue("terms" !in RegisterFromMenu.registration.completed)
        val points = terms.find<RecyclerView>(ViewIds.agreementsRecyclerView)
        // Measure and layout make the RecyclerView build its switch rows; otherwise childCount is
        // 0.
        points.measure(0, 0); points.layout(0, 0, 1000, 2000)
        for (i in 0 until points.childCount) (points.getChildAt(i) as SwitchCompat).isChecked = true
        register.clickNext()
        register.awaitStep<RegisterEmailPasswordFragment>()
        assertTrue("terms" in RegisterFromMenu.registration.completed)
    }

    /** The card step (as the backend asks for it) adds a card through Stripe, then registration goes on. */
    @Test
    fun registrationGoesThroughTheCardStep() {
        RegisterFromMenu.startBackend("payment_method", "credentials")
        // Clears cached payment components so this test's swapped confirmation is the one used.
        forgetPaymentsComponents()
        // Kept to restore in finally, so later tests see the original behaviour even if this one
        // fails.
        val standIn = PaymentLauncher.confirmSetupResult
        // Instead of calling Stripe, the replacement records the setup as confirmed on the backend
        // with a test card, then reports success to the app.
        PaymentLauncher.confirmSetupResult = { params ->
            PaymentPaths.setupConfirmedByStripe(BackendStandIn.state, params.clientSecret, Card("visa", "4242", "2034-12", "Ada Lovelace"))
            PaymentResult.Completed
        }
        try {
            val register = RegisterFromMenu.open()
            register.passWelcome()
            val card = register.awaitStep<CreditCardRegisterFragment>()
            // An incomplete card number is refused before anything is sent.
            enterCard(card.requireView(), "4242 4242 42", "Ada Lovelace")
            register.clickNext()
            // The refusal is found as visible text anywhere in the window, whichever view shows
            // it.
            waitFor({ "incomplete card refused" }) { "Invalid card number".takeIf { it in texts(register.window.decorView) } }
            // No setup intent exists yet, so nothing was sent for the incomplete card.
            assertTrue(BackendStandIn.state.setupIntents.isEmpty())
            card.find<EditText>(com.stripe.android.R.id.et_card_number).setText("4242 4242 4242 4242")
            card.find<EditText>(com.stripe.android.R.id.et_expiry).setText("12/34")
            card.find<EditText>(com.stripe.android.R.id.et_cvc).setText("123")
            card.find<EditText>(PaymentIds.cardHolderNameEditText).setText("Ada Lovelace")
            register.clickNext()
            register.awaitStep<RegisterEmailPasswordFragment>()
            assertTrue("payment_method" in RegisterFromMenu.registration.completed)
            // single() also proves only one setup intent was made, for the full card.
            val setupIntent = BackendStandIn.state.setupIntents.values.single()
            // The setup intent belongs to the registration, by its token, since no user exists
            // yet.
            assertEquals(RegisterFromMenu.registration.token, setupIntent.owner)
            assertEquals(setupIntent.id, RegisterFromMenu.registration.data.getValue("payment_method").get("stripe_id").asString)
        } finally {
            // Restored even when an assertion above throws.
            PaymentLauncher.confirmSetupResult = standIn
        }
    }

    /** The finalize screen waits for the document upload service; Robolectric binds services only to what a test names. */
    private fun bindUploadService(): DocumentsUploadService {
        // create() runs onCreate; its binder is then registered so that a bindService call for
        // this component gets it.
        val uploads = Robolectric.buildService(DocumentsUploadService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, DocumentsUploadService::class.java), uploads.onBind(Intent(app, DocumentsUploadService::class.java)))
        return uploads
    }

    /** Finalize answers that a step's data must be entered again: that step is asked again, then the account is made. */
    @Test
    fun stepsToRetakeAreAskedAgain() {
        // Credentials come before terms here, so finalize after terms can name credentials again.
        RegisterFromMenu.startBackend("credentials", "terms")
        bindUploadService()
        val register = RegisterFromMenu.open()
        register.passWelcome()
        register.passCredentials("retake@example.com")
        val terms = register.awaitStep<TermsFragment>()
        // Meanwhile the backend dropped the credentials: finalize will name that step.
        RegisterFromMenu.registration.completed.remove("credentials")
        val points = terms.find<RecyclerView>(ViewIds.agreementsRecyclerView)
        points.measure(0, 0); points.layout(0, 0, 1000, 2000)
        for (i in 0 until points.childCount) (points.getChildAt(i) as SwitchCompat).isChecked = true
        // Finalizing after terms finds credentials no longer complete and sends the rider back to
        // that step.
        register.clickNext()

        register.passCredentials("retake@example.com")
        register.awaitStep<RegisterFinalizeConfirmationFragment>()
        // A user with the e-mail exists only once finalize has succeeded.
        assertNotNull(BackendStandIn.state.userByEmail("retake@example.com"))
    }

    /** The document the "licence or ID card" step shows now, once it is of [type]. */
    private fun RegisterActivity.documentStep(type: IdentificationDocumentType): IdentificationDocumentFragment = waitFor({ "$type document" }) {
        (awaitStep<DriverLicenseOrIdFragment>().childFragmentManager.findFragmentById(ViewIds.fragmentContainer) as? IdentificationDocumentFragment)
            ?.takeIf { it.view != null && it.setup.documentType == type }
    }

    /**
     * The "licence or ID card" step as the backend asks for it: the licence, "skip" to the ID card, "back" to
     * the licence; both sides of the licence are taken, their photos reach S3 and the step the backend, and registration
     * goes on to an account that holds the licence, pending.
     */
    @Test
    fun licenceOrIdCardStepTakesTheLicence() = passLicenceOrIdCard(IdentificationDocumentType.DRIVER_LICENSE, "driver_license")

    /** The same step finished with the ID card that "skip" leads to. */
    @Test
    fun licenceOrIdCardStepTakesTheIdCard() = passLicenceOrIdCard(IdentificationDocumentType.ID_CARD, "identity_card")

    /**
     * keyPrefix names the document in the stored data and on the user: "driver_license" or
     * "identity_card".
     */
    private fun passLicenceOrIdCard(picked: IdentificationDocumentType, keyPrefix: String) {
        // The document step comes before credentials, so credentials follow it, then finalize.
        RegisterFromMenu.startBackend("driver_license_or_identity_card", "credentials")
        val uploads = bindUploadService()
        // Granted up front so the camera flow can run without a permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val register = RegisterFromMenu.open()
        register.passWelcome()
        // The step always opens on the licence; its skip button must carry a label.
        val skip = register.documentStep(IdentificationDocumentType.DRIVER_LICENSE).find<Button>(ViewIds.skipButton)
        assertTrue(skip.text.isNotBlank())
        skip.performClick()
        // For the licence, "back" from the ID card returns to it; for the ID card, the flow stops
        // after "skip".
        if (picked == IdentificationDocumentType.DRIVER_LICENSE) {
            val back = register.documentStep(IdentificationDocumentType.ID_CARD).find<Button>(ViewIds.backButton)
            assertTrue(back.text.isNotBlank())
            back.performClick()
        }
        val step = register.documentStep(picked)
        // Front and back photos are both taken before next is tapped.
        CameraApp.takePhoto(register, step.find(ViewIds.frontImageLayout))
        CameraApp.takePhoto(register, step.find(ViewIds.backImageLayout))
        register.clickNext()
        register.awaitStep<RegisterEmailPasswordFragment>()

        // The upload the step started, sent by the upload service: the backend finds both photos under their S3 keys.
        val upload = generateSequence { shadowOf(app).nextStartedService }.single { it.hasExtra("key:back_uri") }
        // Run by hand on the bound service, which uploads the photos and sends the step to the
        // backend.
        uploads.onStartCommand(upload, 0, 1)
        val registration = RegisterFromMenu.registration
        awaitUntil("$picked sent") { "driver_license_or_identity_card" in registration.completed }
        val sent = registration.data.getValue("driver_license_or_identity_card")
        // Keys are built from the prefix, for example driver_license_front_s3_object_key and
        // driver_license_back_s3_object_key.
        assertTrue("$sent", sent.has("${keyPrefix}_front_s3_object_key") && sent.has("${keyPrefix}_back_s3_object_key"))

        // The account that finalize makes holds the picked document, pending review.
        register.passCredentials("$keyPrefix@example.com")
        register.awaitStep<RegisterFinalizeConfirmationFragment>()
        val user = requireNotNull(BackendStandIn.state.userByEmail("$keyPrefix@example.com"))
        // The user holds only the picked document, for example mapOf("identity_card" to
        // "pending").
        assertEquals(mapOf(keyPrefix to "pending"), user.documents.toMap())
        assertEquals("unapproved", user.state)
    }

    @Test
    fun registrationIsFinalizedIntoAnAccount() {
        // Only credentials are listed, so passing them leads straight to finalize.
        RegisterFromMenu.startBackend("credentials")
        bindUploadService()
        val register = RegisterFromMenu.open()
        register.passWelcome()

        // An e-mail that already has an account is refused at the credentials step.
        register.passCredentials(Seed.USER_EMAIL)
        // Still the credentials step, since the taken e-mail kept the rider there.
        val step = register.awaitStep<RegisterEmailPasswordFragment>()
        val emailLayout = step.find<TextInputLayout>(ViewIds.emailTextInputLayout)
        awaitUntil("taken e-mail refused") { emailLayout.error != null }
        // A malformed e-mail is refused too (the edit clears the last error first).
        step.find<EditText>(ViewIds.emailEditText).setText("finalize-at-example.com")
        // Lets the edit's listener run and clear the error before it is checked.
        idle()
        assertNull(emailLayout.error)
        register.clickNext()
        awaitUntil("malformed e-mail refused") { emailLayout.error != null }

        // A fresh, well-formed e-mail passes, and finalize runs.
        register.passCredentials("finalize@example.com")
        val done = register.awaitStep<RegisterFinalizeConfirmationFragment>()
        // The outcome says so, and its button carries a word.
        val shown = texts(done.requireView())
        assertTrue("outcome: $shown", shown.containsAll(listOf(app.getString(R.string.finish_step__title), app.getString(R.string.finish_step__description))))
        assertEquals(app.getString(R.string.global__button__ok), done.find<Button>(ViewIds.okButton).text.toString())
        assertNotNull(BackendStandIn.state.userByEmail("finalize@example.com"))
        // Finalize removes the registration once the user is made.
        assertTrue(BackendStandIn.state.registrations.isEmpty())
        // The app holds a valid session right after finalize, with no separate sign-in.
        assertTrue("signed in", app.coreComponent.sessionManager.isValid())

        done.find<Button>(ViewIds.okButton).performClick()
        // OK closes RegisterActivity.
        assertTrue(register.isFinishing)
    }
}

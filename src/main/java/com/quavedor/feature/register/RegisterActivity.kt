/*
 * Hosts the registration flow in a single fragment container and passes each user decision to
 * RegisterPresenter, which answers by calling this activity's show methods. On first creation it
 * shows a loading fragment and asks the presenter to start. After recreation the fragment manager
 * restores the current screen, so start is not called again. The back button and the toolbar's
 * close icon both go to presenter.handleBack, which either asks for confirmation or finishes. The
 * resume dialog carries the stored RegistrationProcess as its payload, and the user's answer
 * decides between resuming it and restarting.
 */
package com.quavedor.feature.register

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import activity.InjectedMviActivity
import callbacks.ActionCallback
import com.quavedor.common.SessionGuard
import com.quavedor.data.registration.model.RegistrationStepEnum
import com.quavedor.register.core.data.model.RegistrationProcess
import app.ui.sixdigit.FragmentHolderWithToolbarBinding
import app.resources2.DrawableRes
import dialog.OkWithCancelDialog
import dialog.replace
import app.extensions.setAnimations
import app.extensions.slideForward
import app.registration.outcome.RegisterFinalizeConfirmationFragment
import app.registration.outcome.RegisterFinalizeFragment
import javax.inject.Inject
import app.resources.LoadingFragment
import javax.inject.Provider
import registration.RegisterFinalizeListener
import registration.RegistrationStepsView
import registration.RegistrationView
import registration.StepFragmentFactory
import app.di.StringResources
import app.di.ViewIds
import app.analytics.AnalyticsSink
import register.welcome.WelcomeFragment

class RegisterActivity : InjectedMviActivity<RegistrationView, RegisterPresenter>(), RegistrationView,
    ActionCallback, RegistrationStepsView, RegistrationLeaveConfirmationWarningDialog.RegistrationLeaveListener,
    RegisterFinalizeListener, OkWithCancelDialog.OkWithCancelDialogListener {

    /**
     * Callers only need a Context; the activity takes no extras.
     */
    companion object Launcher {
        fun start(context: Context) {
            val intent = Intent(context, RegisterActivity::class.java)
            context.startActivity(intent)
        }
    }

    @Inject lateinit var registerStepsNavigator: StepFragmentFactory
    @Inject lateinit var registerPresenter: Provider<RegisterPresenter>
    @Inject lateinit var sessionVerifier: SessionGuard
    @Inject lateinit var analytics: AnalyticsSink

    /**
     * Inflated on first use in onCreate on the main thread, so no locking is needed.
     */
    private val binding: FragmentHolderWithToolbarBinding by lazy(LazyThreadSafetyMode.NONE) {
        FragmentHolderWithToolbarBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        sessionVerifier.ensureInactiveSession(this)
        setContentView(binding.root)

        // Only on a fresh start: a restored instance already has its fragment back, and starting
        // again would reload the process and replace the current step.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                setAnimations()
                replace(ViewIds.fragmentContainer, LoadingFragment.newInstance())
            }
            presenter.start()
        }

        setupToolbar()
        // Every back press is routed to the presenter, so the default finish never runs directly;
        // leaving goes through onLeaveConfirmed.
        onBackPressedDispatcher.addCallback(this) { presenter.handleBack() }
    }

    private fun showFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .slideForward()
            .replace(ViewIds.fragmentContainer, fragment)
            .commit()
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)

        supportActionBar?.apply {
            title = getString(StringResources.menu__register)
            setHomeAsUpIndicator(DrawableRes.ic_toolbar_close)
        }
    }

    /**
     * The home icon is shown as a close indicator and behaves exactly like back.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            presenter.handleBack()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    /**
     * The base class asks for the presenter here; the Provider delays building it until then.
     */
    override fun createPresenter(): RegisterPresenter = registerPresenter.get()

    /**
     * Shows the leave confirmation dialog; the presenter calls it on back when progress exists.
     */
    override fun showLeaveConfirmation() {
        RegistrationLeaveConfirmationWarningDialog.create().show(supportFragmentManager, null)
    }

    /**
     * Called when no next step remains: opens the finalize screen.
     */
    override fun showFinalize() {
        analytics.trackPairEvent("registration_completing")
        showFragment(RegisterFinalizeFragment.newInstance())
    }

    override fun showConfirmation(promoCode: String?) {
        showFragment(RegisterFinalizeConfirmationFragment.newInstance(promoCode))
    }

    override fun showProcess(registrationProcess: RegistrationProcess) {
        // The process and request code 12 are handed to the dialog so that onPositive and
        // onNegative can get the same process back; resume maps to positive and restart to
        // negative.
        OkWithCancelDialog.createFromResources(
            StringResources.resume_registration__title,
            StringResources.resume_registration__message,
            StringResources.resume_registration__resume,
            StringResources.resume_registration__restart, registrationProcess,
            12
        )
            .replace(supportFragmentManager, "tag:registration_resume")
    }

    /**
     * Moves to whatever step the repository reports next, or to the finalize screen when none is
     * left.
     */
    override fun onActionConfirmed() {
        presenter.proceedToNextStep()
    }

    // Positive answer to the resume dialog: continue the stored registration
    override fun onPositive(requestCode: Int, payload: Parcelable?) {
        if (requestCode == 12) {
            // The cast assumes the payload is the RegistrationProcess given in showProcess; any
            // other payload with code 12 throws ClassCastException.
            val process = payload as RegistrationProcess
            presenter.processInit(HelpState.RentalInProgressState(process))
        }
    }

    // Negative answer to the resume dialog: drop the stored registration and start over
    override fun onNegative(requestCode: Int, payload: Parcelable?) {
        if (requestCode == 12) {
            val process = payload as RegistrationProcess
            presenter.processInit(HelpState.FinishedRentalState(process))
        }
    }

    /**
     * Shows nothing itself: the presenter records the steps and then navigates.
     */
    override fun showSteps(steps: Set<RegistrationStepEnum>) {
        presenter.onStepsSelected(steps)
    }

    override fun showStep(step: RegistrationStepEnum) {
        showFragment(registerStepsNavigator.createFragment(step))
    }

    /**
     * hasProgress is false when the presenter skips the dialog and true when it comes from the
     * dialog's confirm button.
     */
    override fun onLeaveConfirmed(hasProgress: Boolean) {
        analytics.trackPairEvent("registration_canceled", "has_progress" to hasProgress.toString())
        finish()
    }

    /**
     * Uses the same setAnimations transition as the loading screen rather than the slideForward
     * used between steps.
     */
    override fun showWelcome() {
        analytics.trackPairEvent("registration_step_started_terms")
        supportFragmentManager.commit {
            setAnimations()
            replace(ViewIds.fragmentContainer, WelcomeFragment.create())
        }
    }
}

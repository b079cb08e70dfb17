/*
 * Decides which registration screen the view shows, based on progress held in the registration
 * repository. start loads any earlier registration process. An empty result, an error, or a
 * process with no completed steps all lead to a fresh start. A process with completed steps is
 * offered to the user, and the answer comes back through processInit. Navigation then repeatedly
 * asks the repository for the next step until none is left. Subscriptions are collected in one
 * CompositeDisposable that destroy disposes.
 */
package com.quavedor.feature.register

import com.quavedor.data.registration.model.RegistrationStepEnum
import com.quavedor.feature.documentupload.service.DocumentUploadService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import logging.Logger
import mvp.BasePresenter
import registration.RegistrationView
import app.provide.services.RegistrationRepository2
import app.provide.services.RegistrationController
import app.analytics.AnalyticsSink

class RegisterPresenter(
    private val registrationController: RegistrationController,
    private val analytics: AnalyticsSink,
    private val registrationLocalRepository: RegistrationRepository2,
    private val documentsUploadServiceInteractor: DocumentUploadService
) :
    BasePresenter<RegistrationView>() {

    private val disposables = CompositeDisposable()

    override fun destroy() {
        super.destroy()

        disposables.dispose()
    }

    fun proceedToNextStep() {
        val nextStep = registrationLocalRepository.getNextStep()
        // A null next step means every step is done, so the finalize screen follows.
        if (nextStep == null) view.showFinalize()
        else view.showStep(nextStep)
    }

    fun handleBack() {
        // Without stored progress there is nothing to lose, so the view finishes without asking
        // and reports false.
        if (registrationLocalRepository.hasProgress) view.showLeaveConfirmation()
        else view.onLeaveConfirmed(false)
    }

    fun start() {
        // Results are observed on the main thread because each branch calls into the view.
        disposables += registrationController.loadRegistrationProcess()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { error ->
                    Logger.e(error, "Error while starting registration")
                    processInit(HelpState.EmptyState)
                },
                onComplete = {
                    processInit(HelpState.EmptyState)
                },
                onSuccess = {
                    if (it.hasCompletedSteps) view.showProcess(it)
                    else processInit(HelpState.EmptyState)
                }
            )
    }

    fun processInit(init: HelpState) {
        when (init) {
            // A fresh start and a dropped process both end on the welcome screen; only the
            // analytics event differs, and the restart event includes the dropped process id.
            HelpState.EmptyState, is HelpState.FinishedRentalState -> {
                if (init is HelpState.FinishedRentalState) {
                    analytics.trackPairEvent(
                        "registration_restarted",
                        "dropped_registration_id" to init.process.id.toString()
                    )
                } else {
                    analytics.trackPairEvent("registration_started")
                }
                view.showWelcome()
                // The document upload check is started only on the welcome path, not when a
                // process is resumed.
                documentsUploadServiceInteractor.startCheck()
            }
            is HelpState.RentalInProgressState -> {
                analytics.trackPairEvent(
                    "registration_resumed",
                    "registration_id" to init.process.id.toString()
                )
                // Stored before proceedToNextStep so that getNextStep works from the resumed
                // process.
                registrationLocalRepository.storeProcess(init.process)
                proceedToNextStep()
            }
        }
    }

    fun onStepsSelected(steps: Set<RegistrationStepEnum>) {
        // The steps to retake are marked not done before the next step is looked up, so they are asked again.
        registrationLocalRepository.addCompletedSteps(steps)
        proceedToNextStep()
    }
}

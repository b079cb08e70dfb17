/*
 * Drives the selfie step as an MVI presenter: view intents become PartialChange values, are merged
 * with getPartialChanges(), are folded by reducer into a SelfieUploadViewState on an io thread and
 * are rendered on the main thread. SelfieUploadPresenter2 holds this flow and leaves to subclasses
 * both the upload and the state that follows a next click with a selfie. SelfieUploadPresenter
 * fills these in by starting the front upload, marking the selfie registration step complete and
 * going straight to GoToNextScreen.
 */
package feature.documentupload

import android.net.Uri
import com.quavedor.data.registration.model.RegistrationStepEnum
import com.quavedor.feature.documentupload.service.DocumentUploadService
import app.provide.services.RegistrationRepository2
import com.quavedor.feature.documentupload.IdentificationDocumentFragment
import app.di.documentupload.DocumentSelection
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.hannesdorfmann.mosby3.mvi.MviBasePresenter

class SelfieUploadPresenter constructor(
    private val photoUploadServiceInteractor: DocumentUploadService,
    private val registrationLocalRepository: RegistrationRepository2
) : SelfieUploadPresenter2() {

    /**
     * Runs inside the reducer, so it is called on the io scheduler, once for each next click that
     * finds a Set selfie.
     */
    override fun uploadSelfie(selfieUri: Uri) {
        photoUploadServiceInteractor.uploadFront(selfieUri)
        registrationLocalRepository.completeStep(RegistrationStepEnum.SELFIE)
    }

    /**
     * Ignores the given state: a next click with a selfie ends the step at once, so no in-progress
     * state is produced.
     */
    override fun setInProgress(state: SelfieUploadViewState.State) = SelfieUploadViewState.GoToNextScreen
}

abstract class SelfieUploadPresenter2 : MviBasePresenter<SelfieUploadView, SelfieUploadViewState>() {

    // Never emits; subclasses provide their own upload results.
    private val partialChanges: Observable<PartialChange> = Observable.create(::initEmitter)

    protected open fun getPartialChanges(): Observable<PartialChange> = partialChanges

    /**
     * scan emits the State() seed first, so the view is drawn before any intent arrives; the
     * latest state is kept for a view that attaches again.
     */
    override fun bindIntents() {
        val partialChanges = getPartialChanges()
        val nextClickChanges = intent(SelfieUploadView::getNextClicks)
            .map(::nextClickMapper)
        val imageStateChanges = intent(SelfieUploadView::getDocumentStateChanges)
            .map(::imageStateMapper)
        val errorDialogShownChanges = intent(SelfieUploadView::getErrorDialogShown)
            .map(::errorDialogShownMapper)


        // observeOn(io) comes before scan, so the reducer and any upload it triggers run off the
        // main thread, while render is moved back to the main thread.
        val observable = Observable.merge(partialChanges, nextClickChanges, imageStateChanges, errorDialogShownChanges)
            .observeOn(Schedulers.io())
        subscribeViewState(
            observable
                .scan<SelfieUploadViewState>(SelfieUploadViewState.State(), ::reducer)
                .observeOn(AndroidSchedulers.mainThread()),
            SelfieUploadView::render
        )
    }

    private fun initEmitter(emitter: ObservableEmitter<PartialChange>) {
    }

    protected abstract fun uploadSelfie(selfieUri: Uri)
    protected abstract fun setInProgress(state: SelfieUploadViewState.State): SelfieUploadViewState


    /**
     * GoToNextScreen is final: once it is reached, every later change is ignored. Example: with
     * the selfie Empty, NextClick sets documentErrors to DOCUMENT_NOT_SET; the view shows its
     * dialog and sends ErrorDialogShown, and the errors go back to null. With Set(uri, id),
     * NextClick uploads uri and returns setInProgress(state).
     */
    private fun reducer(
        previousState: SelfieUploadViewState,
        partialChange: PartialChange
    ): SelfieUploadViewState {
        return when (previousState) {
            SelfieUploadViewState.GoToNextScreen -> previousState
            is SelfieUploadViewState.State -> {
                val newState = previousState
                when (partialChange) {

                    is PartialChange.ImageStateChange -> {
                        // Choosing a photo also drops a stale missing-selfie error.
                        newState.copy(selfie = partialChange.documentStateChange, documentErrors = null)
                    }

                    PartialChange.NextClick -> {
                        val state: SelfieUploadViewState
                        when (newState.selfie) {
                            is IdentificationDocumentFragment.DocumentState.Set -> {
                                uploadSelfie(newState.selfie.uri)
                                state = setInProgress(newState)
                            }
                            else -> {
                                state = newState.copy(
                                    documentErrors = SelfieUploadViewState.State.DocumentErrorState(
                                        missingError = DocumentSelection.DOCUMENT_NOT_SET
                                    )
                                )
                            }
                        }
                        state
                    }

                    PartialChange.Uploaded -> {
                        SelfieUploadViewState.GoToNextScreen
                    }

                    PartialChange.UploadFailed -> {
                        newState.copy(otherErrors = SelfieUploadViewState.ErrorType.UNKNOWN_ERROR)
                    }

                    PartialChange.ErrorDialogShown -> {
                        // Acknowledging either dialog also clears inProgress, so the view's
                        // progress indicator stops.
                        newState.copy(documentErrors = null, otherErrors = null, inProgress = false)
                    }
                }
            }
        }
    }

    private fun nextClickMapper(unit: Unit): PartialChange.NextClick {
        return PartialChange.NextClick
    }

    private fun imageStateMapper(documentState: IdentificationDocumentFragment.DocumentState): PartialChange.ImageStateChange {
        return PartialChange.ImageStateChange(documentState)
    }

    private fun errorDialogShownMapper(unit: Unit): PartialChange.ErrorDialogShown {
        return PartialChange.ErrorDialogShown
    }


    /**
     * Events the reducer handles; Uploaded and UploadFailed can come only from getPartialChanges,
     * since none of the view mappers produce them.
     */
    protected sealed class PartialChange {
        data object NextClick : PartialChange()
        data class ImageStateChange(val documentStateChange: IdentificationDocumentFragment.DocumentState) : PartialChange()
        data object UploadFailed : PartialChange()
        data object Uploaded : PartialChange()
        data object ErrorDialogShown : PartialChange()
    }
}

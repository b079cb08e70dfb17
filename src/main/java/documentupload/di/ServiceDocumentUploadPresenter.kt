/*
 * Drives the document upload screen for a registration step as an MVI loop. When the transformer
 * asks for an upload, the documents go to the upload service with the configured upload type and
 * the configured step is marked complete. A single GoToNextScreen change is then reduced into the
 * rendered state.
 */
package documentupload.di

import android.net.Uri
import app.provide.services.RegistrationRepository2
import com.quavedor.feature.documentupload.DocumentUploadReducer
import com.quavedor.feature.documentupload.DocumentUploadTransformer
import com.quavedor.feature.documentupload.DocumentUploadView
import com.quavedor.feature.documentupload.IdentificationDocumentFragment
import com.quavedor.feature.documentupload.PartialChange
import com.quavedor.feature.documentupload.DocumentUploadModel
import com.quavedor.feature.documentupload.service.DocumentUploadService
import com.hannesdorfmann.mosby3.mvi.MviBasePresenter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Presenter that hands the documents to [uploadService] and then completes the registration step
 * given by [initialUploadActions].
 */
class ServiceDocumentUploadPresenter(
    private val uploadService: DocumentUploadService,
    private val validationInteractor: DocumentUploadTransformer,
    private val stateReducer: DocumentUploadReducer,
    private val registrationRepository: RegistrationRepository2,
    private val initialUploadActions: DocumentInitialUploadActions
) : MviBasePresenter<DocumentUploadView, DocumentUploadModel>(), IdentificationDocumentView {

    interface Factory {
        fun create(initialUploadActions: DocumentInitialUploadActions): ServiceDocumentUploadPresenter
    }

    private fun uploadDocuments(
        rawJsonPayload: Array<String>,
        frontUri: Uri,
        backUri: Uri
    ) {
        // Only the upload type comes from initialUploadActions; the payload and both URIs pass
        // through unchanged.
        uploadService.uploadDocument(
            initialUploadActions.uploadType,
            rawJsonPayload,
            frontUri,
            backUri
        )
    }

    override fun bindIntents() {

        val initialIntent =
            intent { view -> view.observeNextButtonClicks() }
        val documentStateIntent =
            intent { view -> view.observeFrontDocument() }
                .startWith(IdentificationDocumentFragment.DocumentState.Empty)
                .distinctUntilChanged().replay(1).refCount()

        val backDocumentStateIntent =
            intent { view -> view.observeBackDocument() }
                .startWith(IdentificationDocumentFragment.DocumentState.Empty)
                .distinctUntilChanged().replay(1).refCount()
        val uploadIntent =
            intent { view -> view.observeErrorDialogShown() }

        val uploads =
            validationInteractor.transform(
                initialIntent,
                documentStateIntent,
                backDocumentStateIntent,
                uploadIntent
            ) { rawJsonPayload, frontUri, backUri ->
                uploadDocuments(rawJsonPayload, frontUri, backUri)
                // The step is completed right after the upload call in the same lambda, before the
                // change below is emitted.
                registrationRepository.completeStep(initialUploadActions.stepType)
                // This path produces no InProgress or error change, so the screen moves straight
                // to the next step.
                Observable.just(PartialChange.GoToNextScreen)
            }
        val initialState = DocumentUploadModel.DocumentUploadState()
        // scan emits the empty initial state first and then one state per change, all delivered on
        // the main thread.
        val reduced =
            uploads.scan(initialState, stateReducer::reduce)
                .observeOn(AndroidSchedulers.mainThread())

        subscribeViewState(
            reduced,
            DocumentUploadView::render
        )
    }
}

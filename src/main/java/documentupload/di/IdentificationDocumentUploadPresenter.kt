/*
 * Drives the identification document upload screen as an MVI loop. The view's button, front
 * document, back document and error dialog streams feed the transformer, which asks for an upload
 * once the inputs are ready. The upload's progress, success or failure becomes a PartialChange,
 * the reducer folds these changes into a DocumentUploadState, and the result is rendered on the
 * main thread.
 */
package documentupload.di

import com.quavedor.feature.documentupload.DocumentUploadReducer
import com.quavedor.feature.documentupload.DocumentUploadTransformer
import com.quavedor.feature.documentupload.DocumentUploadView
import com.quavedor.feature.documentupload.IdentificationDocumentFragment
import com.quavedor.feature.documentupload.PartialChange
import com.quavedor.feature.documentupload.DocumentUploadModel
import com.quavedor.register.core.data.IdentificationDocumentType
import com.hannesdorfmann.mosby3.mvi.MviBasePresenter
import app.di.documentupload.IdentificationDocumentUploader
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

class IdentificationDocumentUploadPresenter(
    private val uploader: IdentificationDocumentUploader,
    private val validationInteractor: DocumentUploadTransformer,
    private val stateReducer: DocumentUploadReducer,
    private val documentType: IdentificationDocumentType
) : MviBasePresenter<DocumentUploadView, DocumentUploadModel>(), IdentificationDocumentView {

    interface Factory {
        fun create(documentType: IdentificationDocumentType): IdentificationDocumentUploadPresenter
    }

    override fun bindIntents() {

        val initialIntent = intent { view -> view.observeNextButtonClicks() }
        val documentStateIntent =
            intent { view -> view.observeFrontDocument() }
                .startWith(IdentificationDocumentFragment.DocumentState.Empty).replay(1).refCount()
        val backDocumentStateIntent =
            intent { view -> view.observeBackDocument() }
                .startWith(IdentificationDocumentFragment.DocumentState.Empty).replay(1).refCount()
        val uploadIntent =
            intent { view -> view.observeErrorDialogShown() }

        // The upload emits InProgress first and GoToNextScreen on completion, and any error
        // becomes UnknownError instead of ending the stream.
        val uploads =
            validationInteractor.transform(
                initialIntent,
                documentStateIntent,
                backDocumentStateIntent,
                uploadIntent
            ) { rawJson, frontUri, backUri ->
                uploader.uploadIdentificationDocument(
                    documentType,
                    rawJson,
                    frontUri,
                    backUri
                )
                    .toSingleDefault<PartialChange>(PartialChange.GoToNextScreen)
                    .toObservable()
                    .startWith(PartialChange.InProgress)
                    .onErrorResumeNext(Observable.just(PartialChange.UnknownError))
            }

        val initialState = DocumentUploadModel.DocumentUploadState()
        // scan emits the empty initial state before any change, so the view renders at once.
        val reduced =
            uploads.scan(initialState, stateReducer::reduce)
                .observeOn(AndroidSchedulers.mainThread())

        subscribeViewState(
            reduced,
            DocumentUploadView::render
        )
    }
}

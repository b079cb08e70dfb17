package documentupload.di

import com.quavedor.feature.documentupload.DocumentUploadReducer
import com.quavedor.feature.documentupload.DocumentUploadTransformer
import com.quavedor.feature.documentupload.DocumentUploadView
import com.quavedor.feature.documentupload.IdentificationDocumentFragment
import com.quavedor.feature.documentupload.IdentificationDocumentPartialStateChange
import com.quavedor.feature.documentupload.IdentificationDocumentViewState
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
) : MviBasePresenter<DocumentUploadView, IdentificationDocumentViewState>(), IdentificationDocumentView {

    /**
     * Creates a presenter bound to one identification document type.
     */
    interface Factory {
        fun create(documentType: IdentificationDocumentType): IdentificationDocumentUploadPresenter
    }

    override fun bindIntents() {

        val initialIntent = intent { view -> view.observeNextButtonClicks() }
        val documentStateIntent =
            intent { view -> view.observeFrontDocument() }
                .startWith(IdentificationDocumentFragment.DocumentState.Empty)
        val backDocumentStateIntent =
            intent { view -> view.observeBackDocument() }
                .startWith(IdentificationDocumentFragment.DocumentState.Empty)
        val uploadIntent =
            intent { view -> view.observeErrorDialogShown() }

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
                    .toSingleDefault<IdentificationDocumentPartialStateChange>(IdentificationDocumentPartialStateChange.GoToNextScreen)
                    .toObservable()
                    .startWith(IdentificationDocumentPartialStateChange.InProgress)
                    .onErrorResumeNext(Observable.just(IdentificationDocumentPartialStateChange.UnknownError))
            }

        val initialState = IdentificationDocumentViewState.DocumentUploadState()
        val reduced =
            uploads.scan(initialState, stateReducer::reduceViewState)
                .observeOn(AndroidSchedulers.mainThread())

        subscribeViewState(
            reduced,
            DocumentUploadView::render
        )
    }
}

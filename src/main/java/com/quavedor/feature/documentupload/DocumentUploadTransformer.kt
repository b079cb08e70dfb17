/*
 * Turns the screen's input streams into one stream of PartialChange values. Each front or back
 * document state is wrapped as FrontDocumentSet or BackDocumentSet, and each error-dialog event
 * becomes DocumentsErrorDialogShown. Each next-button click either starts the caller's upload
 * stream or yields a missing-document error. All four results are merged, so changes arrive
 * interleaved in whatever order their sources emit.
 */
package com.quavedor.feature.documentupload

import android.net.Uri
import com.quavedor.feature.documentupload.IdentificationDocumentFragment.DocumentState
import app.di.documentupload.DocumentSelection
import io.reactivex.Observable
import io.reactivex.rxkotlin.withLatestFrom
import io.reactivex.schedulers.Schedulers

class DocumentUploadTransformer {

    fun transform(
        nextButtonClicks: Observable<Array<String>>,
        frontDocumentObservable: Observable<DocumentState>,
        backDocumentObservable: Observable<DocumentState>,
        errorDialogShown: Observable<Unit>,
        uploadObservable: (Array<String>, Uri, Uri) -> Observable<PartialChange>
    ): Observable<PartialChange> {

        val mapFrontDocument = frontDocumentObservable.map(FrontDocumentMapper)
        val mapBackDocument = backDocumentObservable.map(BackDocumentMapper)
        val operationOnNextClick = uploadOnNextClick(
            nextButtonClicks,
            frontDocumentObservable,
            backDocumentObservable,
            uploadObservable
        )
        val mapErrorDialogShown = errorDialogShown.map(ErrorDialogMapper)

        return Observable.merge(
            mapFrontDocument,
            mapBackDocument,
            operationOnNextClick,
            mapErrorDialogShown
        )
    }

    // Each click is paired with the latest front and back document states.
    private fun uploadOnNextClick(
        nextButtonClicks: Observable<Array<String>>,
        frontDocumentObservable: Observable<DocumentState>,
        backDocumentObservable: Observable<DocumentState>,
        uploadObservable: (Array<String>, Uri, Uri) -> Observable<PartialChange>
    ): Observable<PartialChange> {
        // withLatestFrom drops any click that comes before both document streams have emitted at
        // least once. switchMap disposes an upload still running from an earlier click, so only
        // the latest click's result flows on. Because of observeOn, click handling and the upload
        // subscription happen on the computation scheduler rather than on the click's thread.
        return nextButtonClicks
            .observeOn(Schedulers.computation())
            .withLatestFrom(
                frontDocumentObservable,
                backDocumentObservable
            )
            .switchMap { (args, frontDoc, backDoc) ->
                uploadWhenBothSet(args, frontDoc, backDoc, uploadObservable)
            }
    }

    // Uploads only when both sides are set, otherwise reports the missing document.
    private fun uploadWhenBothSet(
        args: Array<String>,
        frontState: DocumentState,
        backState: DocumentState,
        function: (Array<String>, Uri, Uri) -> Observable<PartialChange>
    ): Observable<PartialChange> {
        // For example, front Set with back Empty emits a single
        // DocumentErrorState(DOCUMENT_NOT_SET), and the upload function is never called. The args
        // array is passed to the upload unchanged.
        return if (frontState is DocumentState.Set && backState is DocumentState.Set) {
            function(args, frontState.uri, backState.uri)
        } else {
            Observable.just(
                PartialChange.DocumentErrorState(
                    DocumentSelection.DOCUMENT_NOT_SET
                )
            )
        }
    }

    /**
     * The mappers are stateless singletons that implement the function type, so map can take them
     * directly.
     */
    private object FrontDocumentMapper :
        (DocumentState) -> PartialChange.FrontDocumentSet {
        override fun invoke(it: DocumentState) = PartialChange.FrontDocumentSet(it)
    }

    private object BackDocumentMapper :
        (DocumentState) -> PartialChange.BackDocumentSet {
        override fun invoke(it: DocumentState) = PartialChange.BackDocumentSet(it)
    }

    private object ErrorDialogMapper :
        (Unit) -> PartialChange.DocumentsErrorDialogShown {
        override fun invoke(it: Unit) = PartialChange.DocumentsErrorDialogShown
    }
}

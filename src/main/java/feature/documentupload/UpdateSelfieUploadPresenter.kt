/*
 * Presenter for updating a selfie. Each uri passed to uploadSelfie is uploaded, and its outcome
 * becomes an Uploaded or UploadFailed partial change on the exposed stream.
 */
package feature.documentupload

import android.net.Uri
import app.di.documentupload.IdentificationDocumentUploader
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class UpdateSelfieUploadPresenter(
    private val identificationDocumentsUploader: IdentificationDocumentUploader
) : SelfieUploadPresenter2() {

    /**
     * The BehaviorSubject replays its latest uri to each new subscriber, so a later subscriber
     * runs the flatMap again for that uri.
     */
    private val selfieUriSubject = BehaviorSubject.create<Uri>()

    /**
     * flatMap lets uploads overlap, so results may come out of order. Catching each error inside
     * the inner chain keeps the outer stream alive after a failed upload.
     */
    private val uploadResults = selfieUriSubject.flatMap { uri ->
        identificationDocumentsUploader
            .uploadSingleImage(uri)
            .toSingleDefault<PartialChange>(PartialChange.Uploaded)
            .toObservable()
            .onErrorResumeNext(Observable.just(PartialChange.UploadFailed))
    }

    override fun getPartialChanges(): Observable<PartialChange> = uploadResults

    override fun uploadSelfie(selfieUri: Uri) {
        selfieUriSubject.onNext(selfieUri)
    }

    /**
     * Only inProgress changes here; the selfie and error fields are copied unchanged.
     */
    override fun setInProgress(state: SelfieUploadViewState.State): SelfieUploadViewState.State {
        return state.copy(
            inProgress = true
        )
    }
}

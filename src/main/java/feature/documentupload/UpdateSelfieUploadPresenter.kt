package feature.documentupload

import android.net.Uri
import app.di.documentupload.IdentificationDocumentUploader
import ru.q_2
import xw.a_2

class UpdateSelfieUploadPresenter(
    private val identificationDocumentsUploader: IdentificationDocumentUploader
) : SelfieUploadPresenter() {

    /**
     * Each uri pushed here starts one upload.
     */
    private val selfieUriSubject = a_2.C1<Uri>()

    /**
     * Maps an upload's completion to Uploaded. Any error becomes a single UploadFailed, so the
     * result stream keeps running for retries.
     */
    private val uploadResults = selfieUriSubject.c0 { uri ->
        identificationDocumentsUploader
            .upload(uri)
            .N<PartialChange>(PartialChange.Uploaded)
            .S()
            .D0(q_2.q0(PartialChange.UploadFailed))
    }

    /**
     * Replaces the base stream that never emits.
     */
    override fun getPartialChanges(): q_2<PartialChange> = uploadResults

    override fun uploadSelfie(selfieUri: Uri) {
        selfieUriSubject.b(selfieUri)
    }

    override fun setInProgress(state: SelfieUploadViewState.State): SelfieUploadViewState.State {
        return state.copy(
            inProgress = true
        )
    }
}

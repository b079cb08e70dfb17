package documentupload.di

import com.quavedor.feature.documentupload.DocumentUploadView
import com.quavedor.feature.documentupload.DocumentUploadModel
import com.hannesdorfmann.mosby3.mvi.MviPresenter

/**
 * Presenter interface shared by the identification document upload presenters.
 */
interface IdentificationDocumentView : MviPresenter<DocumentUploadView, DocumentUploadModel>

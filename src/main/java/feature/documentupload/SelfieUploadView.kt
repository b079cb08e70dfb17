/*
 * Selfie screen view contract: render draws a view state, while three Observable streams report
 * next clicks, document state changes and shown error dialogs.
 */
package feature.documentupload

import com.quavedor.feature.documentupload.IdentificationDocumentFragment
import io.reactivex.Observable
import com.hannesdorfmann.mosby3.mvp.MvpView

interface SelfieUploadView : MvpView {
    fun render(viewState: SelfieUploadViewState)

    fun getNextClicks(): Observable<Unit>
    fun getDocumentStateChanges(): Observable<IdentificationDocumentFragment.DocumentState>
    fun getErrorDialogShown(): Observable<Unit>
}

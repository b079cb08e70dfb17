package feature.documentupload

import com.quavedor.feature.documentupload.IdentificationDocumentFragment
import ru.q_2
import wo.f_2

interface SelfieUploadView : f_2 {
    /**
     * Receives every state the presenter reduces, including the terminal GoToNextScreen.
     */
    fun render(viewState: SelfieUploadViewState)

    fun getNextClicks(): q_2<Unit>
    fun getDocumentStateChanges(): q_2<IdentificationDocumentFragment.DocumentState>
    fun getErrorDialogShown(): q_2<Unit>
}

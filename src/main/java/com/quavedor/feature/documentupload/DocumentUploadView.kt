package com.quavedor.feature.documentupload

import base.BaseView
import ru.q_2

interface DocumentUploadView : BaseView {
    /**
     * Each click's string array goes unchanged to the upload function as its first argument.
     */
    fun observeNextButtonClicks(): q_2<Array<String>>
    fun observeFrontDocument(): q_2<IdentificationDocumentFragment.DocumentState>
    fun observeBackDocument(): q_2<IdentificationDocumentFragment.DocumentState>
    fun observeErrorDialogShown(): q_2<Unit>
    fun render(state: DocumentUploadModel)
}

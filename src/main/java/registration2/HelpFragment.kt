package registration2

import com.quavedor.data.profile.model.DocumentStatus
import com.quavedor.data.profile.model.DocumentType

/**
 * Answer of the v2 document uploads (DocumentUploadApi): the state of each of the user's legal
 * documents after the upload. The name is the one DocumentUploadApi gives it.
 */
data class HelpFragment(val documents: Map<DocumentType, DocumentStatus>)

/*
 * Store update that gives the cached profile a new legal documents map.
 */
package account.profile

import app.extensions.Optional
import app.extensions.optionalOf
import com.quavedor.data.profile.model.DocumentStatus
import com.quavedor.data.profile.model.DocumentType
import com.quavedor.data.profile.model.UserProfile

class LegalDocumentsUpdater(private val legalDocumentsState: Map<DocumentType, DocumentStatus>)
    : (Optional<UserProfile>) -> Optional<UserProfile> {
    /**
     * Replaces the old map whole, so document types left out are dropped; with no profile,
     * optionalOf receives null.
     */
    override fun invoke(p1: Optional<UserProfile>) =
        optionalOf(p1.getOrNull()?.copy(legalDocuments = legalDocumentsState))
}

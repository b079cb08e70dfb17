/*
 * Validation accepts any updater value and does nothing, and the updater type lookup returns null.
 */
package app.update

object InAppUpdateHelper {
    fun validateInAppUpdaterType(inAppUpdaterType: DocumentUploadServiceStateInteractor?) {
        // No-op.
    }

    fun getInAppUpdaterType(): DocumentUploadServiceStateInteractor? {
        return null
    }
}

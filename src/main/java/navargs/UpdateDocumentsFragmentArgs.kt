/*
 * Turns the bundle a navigation action hands the update-documents screen back into a typed value,
 * and fails at once when the required entry is absent or null.
 */
package navargs

import android.os.Bundle
import androidx.navigation.NavArgs
import com.quavedor.register.core.data.IdentificationDocumentType

/**
 * Arguments of UpdateDocumentsFragment: the document to update, under "documentType" as the
 * settings screen's navigation action puts it.
 */
data class UpdateDocumentsFragmentArgs(val documentType: IdentificationDocumentType) : NavArgs {
    companion object {
        @JvmStatic fun fromBundle(bundle: Bundle): UpdateDocumentsFragmentArgs {
            // Set before any read so the bundle can rebuild the app's own document type with this
            // class's loader.
            bundle.setClassLoader(UpdateDocumentsFragmentArgs::class.java.classLoader)
            require(bundle.containsKey("documentType")) { "Required argument \"documentType\" is missing" }
            val documentType = requireNotNull(bundle.get("documentType") as IdentificationDocumentType?) {
                "Argument \"documentType\" is marked as non-null but was passed a null value."
            }
            return UpdateDocumentsFragmentArgs(documentType)
        }
    }
}

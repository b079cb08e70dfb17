/*
 * A plain FrameLayout plus one mutable field; JvmOverloads generates the one- and two-argument
 * constructors that code and XML inflation call.
 */
package documentupload

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * One choice row of the document step's additional container (IdentificationDocumentFragment reads the rows back):
 * it carries the id of the upload made for it, none until one is made.
 */
class SelectionItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    var uploadId: String? = null
}

package app.tripdetail

import android.graphics.Typeface
import com.quavedor.common.MessageConstructable

/**
 * Data class to represent one "line"/detail on trip details screen.
 * @param name Describes what the "line"/detail is about e.g. "Base price"
 * @param icon to put at start of name (i.e. left side in left-to-right layout, else right side)
 * @param value Describes what the combination of name and value is about e.g. "1.90 €"
 */
data class NameValueItem(
	val name: MessageConstructable,
	val description: MessageConstructable? = null,
	val icon: Int? = null,
	val value: MessageConstructable?,
	val typeface: Typeface = Typeface.DEFAULT
)

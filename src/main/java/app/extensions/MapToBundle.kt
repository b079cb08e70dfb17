package app.extensions

import android.os.Bundle
import androidx.core.os.bundleOf

/**
 * One bundle entry for each map entry, under the same key.
 */
fun Map<String, Any?>.toBundle(): Bundle = bundleOf(*toList().toTypedArray())

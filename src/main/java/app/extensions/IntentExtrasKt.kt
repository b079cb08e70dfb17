package app.extensions

import android.content.Intent
import android.os.Bundle

/**
 * The intent's extras; throws when it has none.
 */
fun Intent.requireExtras(): Bundle =
    requireNotNull(extras) { "Intent has no extras" }

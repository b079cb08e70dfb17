package app.extensions

import android.content.Intent
import android.os.Bundle

/**
 * The intent's extras; throws when it has none.
 */
fun Intent.requireExtras(): Bundle =
    requireNotNull(extras) { "Intent has no extras" }

/**
 * The bundle's value under the key; throws when there is none.
 */
@Suppress("DEPRECATION")
fun Bundle.requireValue(key: String): Any =
    requireNotNull(get(key)) { "Bundle has no value for $key" }

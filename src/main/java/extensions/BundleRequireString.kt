package extensions

import android.os.Bundle

/**
 * The string stored under [key]; fails with IllegalStateException when it is missing.
 */
fun Bundle.requireString(key: String): String = checkNotNull(getString(key)) { "Missing string argument $key" }

package extensions

import android.content.Intent
import android.os.Bundle

/**
 * The intent's extras; fails with IllegalStateException when the intent carries none.
 */
fun Intent.requireExtras(): Bundle = checkNotNull(extras) { "Missing intent extras" }

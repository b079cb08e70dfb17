/*
 * Wraps a text/plain ACTION_SEND intent in a chooser and starts it, catching
 * ActivityNotFoundException to return false.
 */
package app.extensions

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent

/**
 * Opens the system share sheet for a plain text; false when no app on the device can take it.
 */
fun shareText(activity: Activity, text: String): Boolean {
    val send = Intent(Intent.ACTION_SEND).apply {
        type = "text/plain"
        putExtra(Intent.EXTRA_TEXT, text)
    }
    return try {
        // A null chooser title lets the system show its own default title.
        activity.startActivity(Intent.createChooser(send, null))
        true
    } catch (e: ActivityNotFoundException) {
        false
    }
}

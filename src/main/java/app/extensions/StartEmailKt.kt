/*
 * Builds a mailto SENDTO intent with the recipient, subject and body, and starts it only if some
 * activity can take it. The return value reports whether anything opened.
 */
package app.extensions

import android.content.Context
import android.content.Intent
import android.net.Uri
import timber.log.Timber

/**
 * Opens the user's e-mail app with a new message to [address] with [subject] and [body]; false (and nothing opened)
 * when no app can write e-mail.
 */
fun Context.startEmail(address: String, subject: String, body: String): Boolean {
    val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
        .putExtra(Intent.EXTRA_EMAIL, arrayOf(address))
        .putExtra(Intent.EXTRA_SUBJECT, subject)
        .putExtra(Intent.EXTRA_TEXT, body)
    // resolveActivity returns null when no installed app handles the mailto intent, and starting
    // the intent then would throw.
    if (intent.resolveActivity(packageManager) == null) {
        Timber.w("No e-mail app to write to %s", address)
        return false
    }
    startActivity(intent)
    return true
}

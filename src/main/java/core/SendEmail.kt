/*
 * Builds the mail intent, checks that some app handles it, and only then starts it.
 */
package core

import android.content.Context
import android.content.Intent
import android.net.Uri
import timber.log.Timber

/**
 * Opens the user's e-mail app with a new message to [email] holding [body]. Without an app that
 * can write e-mail nothing is opened and the attempt is only logged.
 */
fun Context.sendEmail(email: String, body: String) {
    val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
        .putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
        .putExtra(Intent.EXTRA_TEXT, body)
    // startActivity with no handler would throw ActivityNotFoundException, so this check comes
    // first.
    if (intent.resolveActivity(packageManager) == null) {
        Timber.w("No e-mail app to write to %s", email)
        return
    }
    startActivity(intent)
}

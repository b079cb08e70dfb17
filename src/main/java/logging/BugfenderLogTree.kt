/*
 * Each call builds a new tree, so planting two of them sends every line twice.
 */
package logging

import android.util.Log
import com.bugfender.sdk.Bugfender
import timber.log.Timber

/**
 * A Timber tree that sends every log line to Bugfender, at the level it was logged with.
 */
fun createLogTree(): Timber.Tree = object : Timber.Tree() {
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // Untagged lines go out under "App".
        val bugfenderTag = tag ?: "App"
        // Verbose joins debug, and ERROR, ASSERT or any other priority falls to the else branch as
        // an error. t is not sent separately, since Timber has already appended its stack trace to
        // message.
        when (priority) {
            Log.VERBOSE, Log.DEBUG -> Bugfender.d(bugfenderTag, message)
            Log.INFO -> Bugfender.i(bugfenderTag, message)
            Log.WARN -> Bugfender.w(bugfenderTag, message)
            else -> Bugfender.e(bugfenderTag, message)
        }
    }
}

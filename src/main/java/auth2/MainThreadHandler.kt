/*
 * Queues runnables on the Android main looper; post passes on Handler.post's result.
 */
package auth2

import android.os.Handler
import android.os.Looper

class MainThreadHandler : MainThreadPoster {
    private val handler = Handler(Looper.getMainLooper())

    override fun post(runnable: Runnable): Boolean = handler.post(runnable)
}

/*
 * Schedules a runnable on the main thread and reports whether it was queued.
 */
package auth2

interface MainThreadPoster {
    fun post(runnable: Runnable): Boolean
}

/*
 * Callable that returns the activity given at construction on every call.
 */
package app.activity

import java.util.concurrent.Callable

class RevertActivityCallable(
    private val activity: ActivityState,
) : Callable<ActivityState> {
    override fun call() = activity
}

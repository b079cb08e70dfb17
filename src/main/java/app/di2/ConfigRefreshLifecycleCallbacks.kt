/*
 * Keeps remote configuration fresh by hooking the activity lifecycle: each activity start asks the
 * repository to refresh if expired, and every other callback does nothing.
 */
package app.di2

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.configuration.ConfigurationRepository
import dagger.Lazy

internal class ConfigRefreshLifecycleCallbacks(
    private val configurationRepository: Lazy<ConfigurationRepository>
) : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Noop
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Noop
    }

    override fun onActivityPaused(activity: Activity) {
        // Noop
    }

    override fun onActivityResumed(activity: Activity) {
        // Noop
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        // Noop
    }

    override fun onActivityStarted(activity: Activity) {
        // The Lazy wrapper defers building the repository until the first activity start; Dagger's
        // Lazy then returns that same instance on later calls.
        configurationRepository.get().refreshIfExpired()
    }

    override fun onActivityStopped(activity: Activity) {
        // Noop
    }
}

/*
 * Builds the user agent string once per instance from the app name resource, fixed version and
 * build numbers, and the device's OS release and model.
 */
package app.di2

import android.content.Context
import android.os.Build
import app.di.R
import app.wiring.EventConfig

internal class UserAgentProvider(context: Context) : EventConfig {

    /**
     * For app name "Rides" on Android 14 with manufacturer "M" and model "X" this gives
     * "Rides/3.0.7 (com.example.rides; build:78; Android 14; M X)".
     */
    override val userAgent =
        "${getAppName(context)}/3.0.7 (com.example.rides; build:78; Android $releaseVersion; $deviceModel)"

    private fun getAppName(context: Context): String {
        val resources = context.resources
        return resources.getString(R.string.app_name)
    }

    companion object {
        /**
         * Read once per process in the companion, since these Build fields do not change while the
         * app runs.
         */
        private val releaseVersion: String = Build.VERSION.RELEASE

        private val deviceModel: String = "${Build.MANUFACTURER} ${Build.MODEL}"
    }
}

package activity

import android.app.Activity

/**
 * Gives access to activities; getters return null when none is available.
 */
interface ActivityProvider {

    /**
     * Tries to retrieve the current [Activity] instance.
     */
    fun getCurrentActivity(): Activity?
    fun getTopActivity(): Activity?

    fun withActivity(requestId: Int, block: (Activity) -> Unit)
}

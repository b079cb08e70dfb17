/*
 * Wraps CameraFragment.clearCache so any holder of a Context can empty the photo cache.
 */
package app.camera

import android.content.Context

/**
 * Čistí mezipaměť kamery.
 */
class CameraCacheCleaner(private val context: Context) {

    fun clearCache() {
        CameraFragment.clearCache(context)
    }

}

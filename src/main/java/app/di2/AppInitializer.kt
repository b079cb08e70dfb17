package app.di2

import android.app.Application

class AppInitializer(

) {
    /**
     * Called with the application; it does no work.
     */
    fun onCreate(app: Application) {
        // Nothing to initialize here.
    }
}

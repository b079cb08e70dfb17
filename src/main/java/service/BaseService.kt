/*
 * Injects before super.onCreate, so a subclass's injected fields are set once its own onCreate has
 * called super.
 */
package service

import android.app.Service
import dagger.android.AndroidInjection

/**
 * Service that is injected by the application's Android injector before it is created.
 */
abstract class BaseService : Service() {

    override fun onCreate() {
        AndroidInjection.inject(this)
        super.onCreate()
    }
}

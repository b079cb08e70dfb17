/*
 * Injects a custom view through the injector of the activity hosting it. It throws when no
 * activity is found or that activity is not a ViewInjectorProvider.
 */
package activity

import android.app.Activity
import android.view.View
import app.extensions.findActivity

object ViewInjector {

    fun inject(view: View) {

        val activity: Activity = view.findActivity()
            ?: throw IllegalStateException("Can't retrieve activity instance from view")

        if (activity is ViewInjectorProvider)
            activity.viewInjector().inject(view)
        else
            throw IllegalStateException("$activity does not implement ${ViewInjectorProvider::class}")
    }
}

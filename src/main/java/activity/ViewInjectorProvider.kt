package activity

import android.view.View
import injection.MembersInjector

/**
 * Implemented by activities whose views call ViewInjector.inject on themselves.
 */
interface ViewInjectorProvider {
    fun viewInjector(): MembersInjector<View>
}

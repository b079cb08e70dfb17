/*
 * Implemented by activities that can inject custom views through ViewInjector.
 */
package activity

import android.view.View
import dagger.android.AndroidInjector

interface ViewInjectorProvider {
    fun viewInjector(): AndroidInjector<View>
}

/*
 * AppCompat activity base, injected by Dagger's support class, that hosts the view injector
 * ViewInjector uses for custom views.
 */
package activity

import android.view.View
import dagger.android.DispatchingAndroidInjector
import dagger.android.AndroidInjector
import javax.inject.Inject
import dagger.android.support.DaggerAppCompatActivity

abstract class ViewInjectedActivity : DaggerAppCompatActivity(), ViewInjectorProvider {

    @Inject
    lateinit var viewInjector: DispatchingAndroidInjector<View>

    override fun viewInjector(): AndroidInjector<View> = viewInjector

}

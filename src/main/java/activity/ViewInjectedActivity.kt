package activity

import android.view.View
import injection.DispatchingInjector
import injection.MembersInjector
import javax.inject.Inject
import supportinjection.DaggerActivity

/**
 * Base activity that exposes its injected view injector so that ViewInjector can inject views it
 * hosts.
 */
abstract class ViewInjectedActivity : DaggerActivity(), ViewInjectorProvider {

    @Inject
    lateinit var viewInjector: DispatchingInjector<View>

    override fun viewInjector(): MembersInjector<View> = viewInjector

}

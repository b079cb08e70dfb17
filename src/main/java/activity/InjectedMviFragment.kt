package activity

import android.content.Context
import injection.DispatchingInjector
import injection.HasAndroidInjector
import javax.inject.Inject
import screen.BaseView
import screen.MviFragment
import screen.MviPresenter
import supportinjection.AndroidSupportInjection

/**
 * MVI fragment that injects itself on attach and provides an injector for the objects it hosts.
 */
abstract class InjectedMviFragment<V : BaseView, P : MviPresenter<V>> : MviFragment<V, P>(), HasAndroidInjector {

    @Inject lateinit var androidInjector: DispatchingInjector<Any>

    override fun onAttach(context: Context) {
        // Injected before super.onAttach so dependencies exist before the MVI base uses them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun androidInjector(): DispatchingInjector<Any> = androidInjector
}

package activity

import android.content.Context
import injection.DispatchingInjector
import injection.HasAndroidInjector
import javax.inject.Inject
import presentation.MvpFragment
import presentation.MvpPresenter
import screen.BaseView
import supportinjection.AndroidSupportInjection

/**
 * MVP fragment that injects itself on attach and provides an injector for the objects it hosts.
 */
abstract class InjectedMvpFragment<V : BaseView, P : MvpPresenter<V, *>> : MvpFragment<V, P>(), HasAndroidInjector {

    @Inject lateinit var androidInjector: DispatchingInjector<Any>

    override fun onAttach(context: Context) {
        // Injected before super.onAttach so dependencies exist before the MVP base uses them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun androidInjector(): DispatchingInjector<Any> = androidInjector
}

package activity

import android.os.Bundle
import android.view.View
import injection.AndroidInjection
import injection.DispatchingInjector
import injection.HasAndroidInjector
import injection.MembersInjector
import javax.inject.Inject
import presentation.MvpActivity
import presentation.MvpPresenter
import screen.BaseView

/**
 * MVP activity that injects itself and provides injectors for both objects it hosts and views
 * created inside it.
 */
abstract class InjectedMvpActivity<V : BaseView, P : MvpPresenter<V, *>> : MvpActivity<V, P>(), HasAndroidInjector, ViewInjectorProvider {

    @Inject lateinit var androidInjector: DispatchingInjector<Any>
    @Inject lateinit var viewInjector: DispatchingInjector<View>

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must precede super.onCreate: the MVP base may build the presenter there, and views
        // inflated later call viewInjector(), which needs the field set.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun androidInjector(): MembersInjector<Any> = androidInjector

    override fun viewInjector(): MembersInjector<View> = viewInjector
}

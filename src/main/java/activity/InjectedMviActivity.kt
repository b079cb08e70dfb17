package activity

import android.os.Bundle
import android.view.View
import injection.AndroidInjection
import injection.DispatchingInjector
import injection.HasAndroidInjector
import injection.MembersInjector
import javax.inject.Inject
import screen.BaseView
import screen.MviActivity
import screen.MviPresenter

/**
 * MVI activity that injects itself and provides injectors for both objects it hosts and views
 * created inside it.
 */
abstract class InjectedMviActivity<V : BaseView, P : MviPresenter<V>> : MviActivity<V, P>(), HasAndroidInjector, ViewInjectorProvider {

    @Inject lateinit var androidInjector: DispatchingInjector<Any>
    @Inject lateinit var viewInjector: DispatchingInjector<View>

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must precede super.onCreate so presenter creation and views inflated later see injected
        // fields.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun androidInjector(): DispatchingInjector<Any> = androidInjector

    override fun viewInjector(): MembersInjector<View> = viewInjector
}

/*
 * Mosby MVP activity base that injects itself on create and hosts two injectors. The Android
 * dispatcher serves fragments, and the view dispatcher is the one ViewInjector fetches to inject
 * custom views.
 */
package activity

import android.os.Bundle
import android.view.View
import dagger.android.AndroidInjection
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import dagger.android.AndroidInjector
import javax.inject.Inject
import com.hannesdorfmann.mosby3.mvp.MvpView
import com.hannesdorfmann.mosby3.mvp.MvpActivity
import com.hannesdorfmann.mosby3.mvp.MvpPresenter

abstract class InjectedMviActivity<V : MvpView, P : MvpPresenter<V>> : MvpActivity<V, P>(), HasAndroidInjector, ViewInjectorProvider {

    @Inject lateinit var androidInjector: DispatchingAndroidInjector<Any>
    @Inject lateinit var viewInjector: DispatchingAndroidInjector<View>

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must come before super.onCreate so injected fields exist before the superclass's
        // creation logic runs.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun androidInjector(): DispatchingAndroidInjector<Any> = androidInjector

    override fun viewInjector(): AndroidInjector<View> = viewInjector
}

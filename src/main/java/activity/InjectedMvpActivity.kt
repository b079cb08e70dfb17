/*
 * Mosby MVI activity base that injects itself on create and hosts two injectors. The Android one
 * serves fragments, and the view one is what ViewInjector fetches for custom views.
 */
package activity

import android.os.Bundle
import android.view.View
import dagger.android.AndroidInjection
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import dagger.android.AndroidInjector
import javax.inject.Inject
import com.hannesdorfmann.mosby3.mvi.MviActivity
import com.hannesdorfmann.mosby3.mvi.MviPresenter
import com.hannesdorfmann.mosby3.mvp.MvpView

abstract class InjectedMvpActivity<V : MvpView, P : MviPresenter<V, *>> : MviActivity<V, P>(), HasAndroidInjector, ViewInjectorProvider {

    @Inject lateinit var androidInjector: DispatchingAndroidInjector<Any>
    @Inject lateinit var viewInjector: DispatchingAndroidInjector<View>

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must come before super.onCreate so fields are set before the superclass's
        // creation logic.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    override fun viewInjector(): AndroidInjector<View> = viewInjector
}

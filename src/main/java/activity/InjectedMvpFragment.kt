/*
 * Mosby MVI fragment base that injects itself on attach and exposes its injected dispatcher so
 * nested fragments can be injected through it.
 */
package activity

import android.content.Context
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject
import com.hannesdorfmann.mosby3.mvi.MviFragment
import com.hannesdorfmann.mosby3.mvi.MviPresenter
import com.hannesdorfmann.mosby3.mvp.MvpView
import dagger.android.support.AndroidSupportInjection

abstract class InjectedMvpFragment<V : MvpView, P : MviPresenter<V, *>> : MviFragment<V, P>(), HasAndroidInjector {

    @Inject lateinit var androidInjector: DispatchingAndroidInjector<Any>

    override fun onAttach(context: Context) {
        // Runs before super.onAttach so injected fields are available to later lifecycle code.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun androidInjector(): DispatchingAndroidInjector<Any> = androidInjector
}

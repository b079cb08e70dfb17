/*
 * Mosby MVP fragment base that injects itself on attach and supplies its injected dispatcher to
 * child fragments.
 */
package activity

import android.content.Context
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject
import com.hannesdorfmann.mosby3.mvp.MvpView
import com.hannesdorfmann.mosby3.mvp.MvpFragment
import com.hannesdorfmann.mosby3.mvp.MvpPresenter
import dagger.android.support.AndroidSupportInjection

abstract class InjectedMviFragment<V : MvpView, P : MvpPresenter<V>> : MvpFragment<V, P>(), HasAndroidInjector {

    @Inject lateinit var androidInjector: DispatchingAndroidInjector<Any>

    override fun onAttach(context: Context) {
        // Injecting before super.onAttach keeps fields ready before the superclass and later
        // lifecycle calls use them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun androidInjector(): DispatchingAndroidInjector<Any> = androidInjector
}

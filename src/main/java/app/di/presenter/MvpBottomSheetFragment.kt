/*
 * Gets Dagger injection on attach and, through HasAndroidInjector, offers the same injector to
 * child fragments. Each lifecycle callback reaches the delegate after the superclass has handled
 * it, except onAttach, where injection comes first. The fragment serves as both the delegate
 * callback and the view V, so a subclass must implement V.
 */
package app.di.presenter

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import logging.Logger
import com.hannesdorfmann.mosby3.FragmentMviDelegateImpl
import com.hannesdorfmann.mosby3.MviDelegateCallback
import com.hannesdorfmann.mosby3.mvi.MviPresenter
import mvp.BaseView

/**
 * Bottom sheet that forwards each lifecycle callback to an FragmentMviDelegateImpl, which drives
 * presenter P for view V.
 */
abstract class MvpBottomSheetFragment<V : BaseView, P : MviPresenter<V, *>> : BottomSheetDialogFragment(),
    MviDelegateCallback<V, P>, HasAndroidInjector {

    /**
     * Filled in onAttach, and reading it earlier throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var androidInjector: AndroidInjector<Any>

    /**
     * Holds the delegate rather than a presenter, and it is built on first use, which is in
     * onAttach.
     */
    private val presenter by lazy {
        FragmentMviDelegateImpl(this,this)
    }
    /**
     * Written by the delegate through setRestoringViewState.
     */
    private var restoringViewState = false

    override fun androidInjector(): AndroidInjector<Any> {
       return androidInjector
    }

    override fun setRestoringViewState(restoringViewState: Boolean) {
        this.restoringViewState = restoringViewState
    }

    @Suppress("UNCHECKED_CAST")
    override fun getMvpView(): V {
        // V is bounded by BaseView, so at run time the cast only checks that this fragment
        // implements BaseView; a failure is logged and then rethrown wrapped with the cause.
        try {
            return this as V
        } catch (e: ClassCastException) {
            Logger.TagFactory.error(toString(),"Couldn't cast the View to the corresponding View interface. Most likely you forgot to add \"Fragment implements YourMvpViewInterface\".\"")
            throw RuntimeException("Couldn't cast the View to the corresponding View interface. " +
                "Most likely you forgot to add \"Fragment implements YourMvpViewInterface\".\"", e)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        presenter.onActivityCreated(savedInstanceState)
    }


    override fun onAttach(context: Context) {
        // Injecting before super.onAttach means androidInjector is set before the delegate or any
        // child fragment can ask for it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
        presenter.onAttach(context)
    }

    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)
        // Child fragments are passed on so the delegate sees each one as it attaches.
        presenter.onAttachFragment(childFragment)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        presenter.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Following the fragment lifecycle, the delegate gets onDestroyView before onDestroy and
        // onDetach.
        presenter.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        presenter.onDetach()
    }

    override fun onPause() {
        super.onPause()
        presenter.onPause()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    /**
     * The delegate writes its state into the same bundle after the fragment's own state has been
     * saved.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        presenter.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
    }

    override fun onStop() {
        super.onStop()
        presenter.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.onViewCreated(view,savedInstanceState)
    }

}

/*
 * Adapts Mosby's MVI presenter so that subclasses set up their streams in one hook and render them
 * through bind.
 */
package presenter

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter
import io.reactivex.Observable
import mvp.BaseView

/**
 * An MVI presenter that renders a VS state stream into its view V.
 */
abstract class BasePresenter<V : BaseView, VS : Any> : MviBasePresenter<V, VS>() {

    /**
     * Called when the view is attached for the first time: set up the streams with bind (or with
     * intent and subscribeViewState).
     */
    protected open fun onAttachView() {
    }

    /**
     * Mosby calls bindIntents only on the first attach, so the streams set up in onAttachView
     * outlive a detach and reattach.
     */
    override fun bindIntents() {
        onAttachView()
    }

    /**
     * Renders every state of the stream with render, on the attached view. The stream is
     * subscribed once; states that come while no view is attached are kept and the latest is
     * rendered when one attaches again.
     */
    protected fun bind(states: Observable<VS>, render: (view: V, state: VS) -> Unit) {
        // Mosby allows subscribeViewState only once per presenter, so bind may be called only
        // once.
        subscribeViewState(states) { view, state -> render(view, state) }
    }
}

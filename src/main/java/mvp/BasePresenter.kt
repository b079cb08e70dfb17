/*
 * unbind runs before super.detachView, while the attached view is still in place, so subclass
 * cleanup can still reach the real view.
 */
package mvp

import com.hannesdorfmann.mosby3.mvp.MvpNullObjectBasePresenter

/**
 * An MVP presenter for one view. While no view is attached, view is a no-op stand-in, so calls
 * on it are safe at any time.
 */
abstract class BasePresenter<V : BaseView> : MvpNullObjectBasePresenter<V>() {

    /**
     * Called when the view detaches, before it is dropped: stop the work that needs the view.
     */
    open fun unbind() {
    }

    override fun detachView() {
        unbind()
        super.detachView()
    }
}

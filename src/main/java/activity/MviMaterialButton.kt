/*
 * Material button that is also a Mosby MVI view. It injects its fields from the hosting activity
 * when built. Window attach, detach, and state save and restore are forwarded to a lazily created
 * Mosby view-group delegate, which drives the presenter binding. The delegate calls back through
 * the super-forwarding methods to save and restore the button's own state.
 */
package activity

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import com.google.android.material.button.MaterialButton
import com.hannesdorfmann.mosby3.ViewGroupMviDelegateImpl
import com.hannesdorfmann.mosby3.ViewGroupMviDelegateCallback
import com.hannesdorfmann.mosby3.mvi.MviPresenter
import com.hannesdorfmann.mosby3.mvp.MvpView

abstract class MviMaterialButton<V : MvpView, P : MviPresenter<V, *>>(context: Context, attrs: AttributeSet?) : MaterialButton(context, attrs), ViewGroupMviDelegateCallback<V, P> {

    init {
        // Skipped in edit mode, where no injecting activity is present.
        if (!isInEditMode)
            ViewInjector.inject(this)
    }

    /** Mosby part **/

    private val mviDelegate: ViewGroupMviDelegateImpl<V, P> by lazy { ViewGroupMviDelegateImpl<V, P>(this, this, true) }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The delegate is notified after super, so the view is already attached.
        mviDelegate.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mviDelegate.onDetachedFromWindow()
    }

    /**
     * Super is not called here; the delegate restores state and calls back into
     * superOnRestoreInstanceState for the button's own state.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        mviDelegate.onRestoreInstanceState(state)
    }

    override fun onSaveInstanceState(): Parcelable = mviDelegate.onSaveInstanceState()

    override fun superOnSaveInstanceState(): Parcelable? = super.onSaveInstanceState()

    override fun superOnRestoreInstanceState(state: Parcelable?) = super.onRestoreInstanceState(state)

    override fun setRestoringViewState(restoringViewState: Boolean) {}

    abstract override fun getMvpView(): V
}

/*
 * Base for Mosby MVI frame layouts that get field injection from their hosting activity and expose
 * a view binding supplied by the subclass.
 */
package activity

import android.content.Context
import android.util.AttributeSet
import androidx.viewbinding.ViewBinding
import com.hannesdorfmann.mosby3.mvi.MviPresenter
import com.hannesdorfmann.mosby3.mvp.MvpView
import com.hannesdorfmann.mosby3.mvi.layout.MviFrameLayout

abstract class BindingMviLayout<V : MvpView, P : MviPresenter<V, *>, VB : ViewBinding>(context: Context, attrs: AttributeSet) : MviFrameLayout<V, P>(context, attrs){

    init {
        // Edit-mode previews have no injecting activity, so injection is skipped there.
        if (!isInEditMode)
            ViewInjector.inject(this)
    }
    abstract val binding: VB
}

package activity

import android.content.Context
import android.util.AttributeSet
import binding.ViewBinding
import presentation.MvpPresenter
import screen.BaseView

/**
 * Mosby layout that injects itself from its activity and exposes a typed view binding.
 */
abstract class BindingMviLayout<V : BaseView, P : MvpPresenter<V, *>, VB : ViewBinding>(context: Context, attrs: AttributeSet) : com.hannesdorfmann.mosby3.mvi.layout.a_2<V, P>(context, attrs){

    init {
        // Skipped in the layout editor, where no activity with a view injector exists.
        if (!isInEditMode)
            ViewInjector.inject(this)
    }
    abstract fun getBinding(): VB
}

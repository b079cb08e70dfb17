/*
 * A property delegate that inflates a binding into the given view group the first time it is read.
 */
package app.extensions

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * A view group's binding, inflated with the view group as parent on first read and kept after.
 */
internal class ViewGroupBindingDelegate<T : ViewBinding>(
    private val viewGroup: ViewGroup,
    private val viewBindingFactory: (LayoutInflater, ViewGroup) -> T
) : ReadOnlyProperty<Any?, T> {

    /**
     * Null until the first getValue and never reset, so the binding lives as long as the delegate.
     */
    private var binding: T? = null

    /**
     * The factory gets the view group as parent, so it decides whether the inflated views are
     * attached.
     */
    override fun getValue(thisRef: Any?, property: KProperty<*>): T =
        binding ?: viewBindingFactory(LayoutInflater.from(viewGroup.context), viewGroup).also { binding = it }
}

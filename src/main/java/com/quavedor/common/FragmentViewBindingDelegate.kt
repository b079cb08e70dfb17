/*
 * Hooks into the fragment's lifecycle when constructed, so every view the fragment creates clears
 * the cached binding when it is destroyed, including a view rebuilt after a return from the back
 * stack.
 */
package com.quavedor.common

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * A fragment's view binding, bound on first read to the fragment's current view and kept until
 * that view is destroyed; onDestroy then gets the binding before it is dropped.
 */
class FragmentViewBindingDelegate<T : ViewBinding>(
    private val fragment: Fragment,
    private val viewBindingFactory: (View) -> T,
    private val onDestroy: ((T) -> Unit)? = null
) : ReadOnlyProperty<Fragment, T> {

    private var binding: T? = null

    init {
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                // Observed from the fragment's onCreate with the fragment as owner; a null owner,
                // meaning no view, is skipped.
                fragment.viewLifecycleOwnerLiveData.observe(fragment) { viewOwner ->
                    viewOwner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                        override fun onDestroy(owner: LifecycleOwner) {
                            // The callback sees the binding before it is cleared; if the binding
                            // was never read, no callback runs.
                            binding?.let { onDestroy?.invoke(it) }
                            binding = null
                        }
                    })
                }
            }
        })
    }

    /**
     * requireView throws IllegalStateException when this is read before the view exists or after
     * it is destroyed.
     */
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T =
        binding ?: viewBindingFactory(thisRef.requireView()).also { binding = it }
}

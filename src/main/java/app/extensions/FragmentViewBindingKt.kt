/*
 * Factory functions for view binding delegates. The fragment form takes a View-to-binding factory
 * plus an optional callback that receives the binding on destroy, while the view group form takes
 * a factory built from an inflater and the parent group.
 */
package app.extensions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.quavedor.common.FragmentViewBindingDelegate

internal fun <T : ViewBinding> Fragment.fragmentViewBinding(
    viewBindingFactory: (View) -> T,
    onDestroy: ((T) -> Unit)? = null
) = FragmentViewBindingDelegate(this, viewBindingFactory, onDestroy)

internal fun <T : ViewBinding> ViewGroup.viewGroupBinding(
    viewBindingFactory: (LayoutInflater, ViewGroup) -> T
) = ViewGroupBindingDelegate(this, viewBindingFactory)

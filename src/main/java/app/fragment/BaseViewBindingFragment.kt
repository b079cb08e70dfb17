/*
 * Builds a view the same way as the MVP variant, on InjectedBase and ErrorHandler and without
 * snackbar handling. onCreateView inflates the base layout and asks the subclass for a content
 * binding, passing the base root as parent. It then adds that content into formContainer.
 * onDestroyView nulls both bindings.
 */
package app.fragment

import activity.InjectedBase
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding2.EditProfileBinding
import com.quavedor.common.error.ErrorHandler
import androidx.viewbinding.ViewBinding

abstract class BaseViewBindingFragment<VB : ViewBinding> : InjectedBase(), ErrorHandler {
    private var baseBinding: EditProfileBinding? = null

    protected fun requireBaseBinding(): EditProfileBinding {
        return requireNotNull(baseBinding)
    }

    private var contentBinding: VB? = null

    protected fun requireContentBinding(): VB {
        return requireNotNull(contentBinding)
    }

    abstract fun createContentBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): VB

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        baseBinding = EditProfileBinding.inflate(inflater, container, false)
        val baseContent = requireBaseBinding().root
        // The implementation must not attach the root itself, because the next line adds it to
        // formContainer and a view that already has a parent cannot be added again.
        contentBinding = createContentBinding(inflater, baseContent, savedInstanceState)
        requireBaseBinding().formContainer.addView(contentBinding?.root)
        return requireBaseBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Until the next onCreateView, both require accessors throw IllegalArgumentException.
        contentBinding = null
        baseBinding = null
    }
}

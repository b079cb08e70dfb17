/*
 * Inflates a shared base layout and lets each subclass inflate its own content binding, which is
 * then added to the base layout's form container. Both bindings are cleared when the view is
 * destroyed. The require accessors are valid only between onCreateView and onDestroyView. The
 * fragment also keeps one indefinite retry snackbar that subclasses can show and dismiss.
 */
package app.fragment

import activity.InjectedMvpFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding2.EditProfileBinding
import app.di.StringResources
import app.extensions.showSnackbarIndefinite
import com.google.android.material.snackbar.Snackbar
import presenter.BasePresenter
import mvp.BaseView
import androidx.viewbinding.ViewBinding

/**
 * An [InjectedMvpFragment] that inflates a base layout and adds the content layout
 * returned by [createContentBinding] to its form container.
 */
abstract class BaseMvpBindingFragment<V : BaseView, P : BasePresenter<V, *>, VB : ViewBinding>
    : InjectedMvpFragment<V, P>() {

    /**
     * requireNotNull throws IllegalArgumentException when this is called before onCreateView or
     * after onDestroyView, because the field is null at those times.
     */
    protected fun requireBaseBinding(): EditProfileBinding {
        return requireNotNull(baseBinding)
    }

    protected fun requireContentBinding(): VB {
        return requireNotNull(contentBinding)
    }

    private var baseBinding: EditProfileBinding? = null
    private var contentBinding: VB? = null
    private var snackbar: Snackbar? = null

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
        // The base root is only passed as the parent argument. The next line attaches the content
        // to formContainer, so an implementation must return an unattached root or addView will
        // throw.
        contentBinding = createContentBinding(inflater, baseContent, savedInstanceState)
        requireBaseBinding().formContainer.addView(contentBinding?.root)
        return requireBaseBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Nulling after super means later require calls throw until the next onCreateView
        // recreates both bindings.
        contentBinding = null
        baseBinding = null
    }

    protected fun dismissSnackbar() {
        snackbar?.dismiss()
    }

    /**
     * The field is overwritten on each call, so dismissSnackbar only reaches the most recently
     * shown snackbar. retryAction runs when its action is tapped.
     */
    protected fun showRetrySnackbar(retryAction: () -> Unit) {
        snackbar = showSnackbarIndefinite(StringResources.alert__unknown_error__message) {
            setAction(StringResources.action__retry) {
                retryAction()
            }
        }
    }
}

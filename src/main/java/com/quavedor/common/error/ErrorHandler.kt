/*
 * Turns a Throwable or a UiError into something visible and returns a DismissTarget that the
 * caller can use to take it down again. Implementers are meant to be a View, Fragment or Activity,
 * and the private finders take the context, host view, activity or fragment manager from whichever
 * of these it is. renderUiError picks the display by UiError subtype: snackbars and bottom bars
 * attach to the host view, dialogs go through the fragment manager, and inadequate location
 * settings start a resolution intent on the host activity. BehaviorOverwrite and anchorView adjust
 * bars before they are shown.
 */
package com.quavedor.common.error

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import resources.ids.BottomBarView
import com.quavedor.bottombar.BottomBarNoSwipeBehavior
import com.google.android.material.snackbar.BaseTransientBottomBar
import dialog.replace
import app.extensions.findActivity
import app.extensions.showSnackbar
import logging.info
import timber.log.Timber

interface ErrorHandler {
    /**
     * The default of null leaves bars unanchored; implementers override it to lift bars above a
     * view.
     */
    val anchorView: View?
        get() = null

    /** Shows a failure the way its UiError says (see toUiError). */
    fun showError(throwable: Throwable): DismissTarget = renderUiError(throwable)

    companion object {
        /** The same, for callers that import it from here. */
        fun ErrorHandler.showError(throwable: Throwable): DismissTarget = renderUiError(throwable)
    }

    /**
     * action is applied after the UiError's own action, and invokeOn receives the built bar just
     * before it is shown.
     */
    data class BehaviorOverwrite(val action: UiError.Action.DefaultAction? = null,
                                 val invokeOn: ((BaseTransientBottomBar<*>) -> Unit)? = null)

    fun renderUiError(uiError: UiError, behaviorOverwrite: BehaviorOverwrite? = null): DismissTarget =
        when (uiError) {
            is UiError.Snackbar2 -> showErrorSnackbar(uiError, behaviorOverwrite)
            is UiError.BottomBar -> showCustomSnackbar(uiError, behaviorOverwrite)
            is UiError.Dialog -> showDialog(uiError)
            is UiError.CustomDialog<*> -> showFragment(uiError)
            is UiError.LocationSettingsInadequate -> startResolution(uiError)
        }

    /**
     * toUiError also logs the throwable, so every path through here is logged.
     */
    fun renderUiError(throwable: Throwable, behaviorOverwrite: BehaviorOverwrite? = null): DismissTarget =
        renderUiError(throwable.toUiError(), behaviorOverwrite)

    fun renderThrowableWithOverwrite(throwable: Throwable, behaviorOverwrite: BehaviorOverwrite): DismissTarget =
        renderUiError(throwable.toUiError(), behaviorOverwrite)

    /**
     * A detached Fragment yields null, and startResolution then fails on requireNotNull.
     */
    private fun findHostActivity(): Activity? = when (this) {
        is View -> this.findActivity()
        is Activity -> this
        is Fragment -> this.activity
        else -> throw IllegalStateException("Should be extended by either Fragment, Activity or View")
    }

    /**
     * View is checked first, and an Activity falls into the Context branch; requireContext throws
     * for a detached Fragment.
     */
    private fun findContext(): Context = when (this) {
        is View -> this.context
        is Fragment -> this.requireContext()
        is Context -> this
        else -> throw IllegalStateException("Should be extended by either Fragment, Activity or View")
    }

    /**
     * A Fragment host uses its child manager, which makes that fragment the parentFragment of
     * ErrorDialogFragment, while an Activity host leaves that parent null; unsupported hosts log
     * and give null instead of throwing.
     */
    private fun findFragmentManager(): FragmentManager? = when (this) {
        is View -> when (val act = this.findActivity() as? FragmentActivity) {
            null -> Timber.e("Unable to retrieve fragment manager for $this").let { null }
            else -> act.supportFragmentManager
        }
        is Fragment -> this.childFragmentManager
        is FragmentActivity -> this.supportFragmentManager
        else -> {
            this.let { _ ->
                Timber.e("Unsupported parent type :$this, error cant be displayed")
                null
            }
        }
    }

    /**
     * For an Activity this is the first child of the content frame, which is the root of its
     * layout; a Fragment's view is null outside its view lifecycle.
     */
    private fun findHostView(): View? = when (this) {
        is View -> this
        is Fragment -> this.view
        is FragmentActivity -> {
            this.findViewById<View>(android.R.id.content).let { when (it) {
                is ViewGroup -> it.getChildAt(0)
                else -> null
            } }
        }
        else -> {
            this.let { h -> Timber.e("Unsupported view type : $h, error won't be shown") }
            null
        }
    }

    private fun showCustomSnackbar(
        uiError: UiError.BottomBar,
        behaviorOverwrite: BehaviorOverwrite?
    ): DismissTarget.BottomBarDismiss {
        val context = findContext()
        // Unlike the snackbar path, a missing host view throws IllegalArgumentException here.
        val hostView = requireNotNull(findHostView())
        val title = uiError.displayTitle.resolve(context)
        val description = uiError.displayMessage?.resolve(context)
        val bar = BottomBarView.make(hostView, title, description, uiError.action?.toSnackbarAction(), uiError.severity)
        behaviorOverwrite?.apply {
            action?.apply { bar.showAction(actionButton.resolve(context), action) }
            invokeOn?.invoke(bar)
        }
        // The anchor is set after invokeOn, so the host's anchor wins over one set there.
        anchorView?.let { bar.setAnchorView(it) }
        bar.show()
        return DismissTarget.BottomBarDismiss(bar)
    }

    @Suppress("UNCHECKED_CAST")
    private fun showFragment(
        uiError: UiError.CustomDialog<*>
    ): DismissTarget.DialogDismiss {
        val supportFragmentManager = findFragmentManager()
        val dialog = supportFragmentManager?.let {
            // The dialog is only created when a fragment manager was found, and it is tagged with
            // its class name.
            uiError.dialogFactory.invoke().apply {
                replace(it, this.javaClass.name)
            }
        }
        // The target wraps null when no fragment manager exists.
        return DismissTarget.DialogDismiss(dialog)
    }

    private fun showDialog(dialog: UiError.Dialog): DismissTarget.DialogDismiss {
        // supportFragmentManager actually holds the new ErrorDialogFragment, or null; its tag is
        // the instance's own toString.
        val supportFragmentManager = findFragmentManager()
            ?.let {
                ErrorDialogFragment.Factory.newInstance(dialog)
                    .apply {
                        replace(it, this.toString())
                    }
            }
        return DismissTarget.DialogDismiss(supportFragmentManager)
    }

    private fun startResolution(uiError: UiError.LocationSettingsInadequate): DismissTarget.NoOp {
        Timber.info("Location settings were inadequate and change was requested")
        val activity = requireNotNull(findHostActivity())
        // The request code, flags and fill-in intent are all zero or null, and the result comes
        // back to the activity's onActivityResult.
        activity.startIntentSenderForResult(uiError.pendingIntent.intentSender, 0, null, 0, 0, 0, null)
        // There is nothing to dismiss once the system resolution screen is running.
        return DismissTarget.NoOp
    }

    private fun showErrorSnackbar(
        uiError: UiError.Snackbar2,
        behaviorOverwrite: BehaviorOverwrite?
    ): DismissTarget.SnackbarDismiss {
        // With no host view, no snackbar is made, and the target wraps null.
        val view = findHostView()
        val snackbar = view
            ?.showSnackbar(
                uiError.displayMessage
                    .resolve(findContext()),
                length = uiError.length
            ) {
                (uiError.action ?: uiError.action)
                    ?.apply {
                        // The UiError's own action is set first, and the overwrite action is set
                        // later, so the snackbar's single action button ends up with the
                        // overwrite.
                        setAction(actionButton.resolve(context), action)
                    }

                // Swapping the behavior keeps the user from swiping the bar away.
                if (!uiError.dismissibleByUser)
                    setBehavior(BottomBarNoSwipeBehavior())

                behaviorOverwrite?.apply {
                    action?.apply {
                        setAction(actionButton.resolve(context), action)
                    }
                    invokeOn?.invoke(this@showSnackbar)
                }

                // The snackbar has its own anchorView, so the host's one is named explicitly
                this@ErrorHandler.anchorView?.let { setAnchorView(it) }
            }
        return DismissTarget.SnackbarDismiss(snackbar)
    }

    /**
     * Both action kinds carry the same button text and callback over to the matching BottomBarView
     * action.
     */
    private fun UiError.Action.toSnackbarAction(): BottomBarView.Action =
        when (this) {
            is UiError.Action.DefaultAction -> this
                .let { BottomBarView.Action.Default(it.actionButton, it.action) }
            is UiError.Action.CountdownAction ->
                this.let { BottomBarView.Action.Countdown(it.actionButton, it.action) }
        }
}

/*
 * Wraps whichever on-screen element is showing an error (a bottom bar view, a dialog fragment or a
 * snackbar) so callers can close it through one abstract dismiss() call without knowing its kind.
 * Each variant holds only a weak reference, so a null argument or an element that has since been
 * garbage collected turns dismiss into a no-op. Secondary constructors take the element itself and
 * wrap it.
 */
package com.quavedor.common.error

import androidx.fragment.app.DialogFragment
import resources.ids.BottomBarView
import com.google.android.material.snackbar.Snackbar
import app.ui.ErrorDialog
import java.lang.ref.WeakReference

sealed class DismissTarget {

    data object NoOp : DismissTarget() {
        override fun dismiss() {}
    }

    /**
     * Data class equality compares the WeakReference objects, which use identity, so two targets
     * built separately around the same view are not equal.
     */
    data class BottomBarDismiss(private val bottomBarView: WeakReference<BottomBarView>?) : DismissTarget() {
        constructor(bottomBarView: BottomBarView?) : this(bottomBarView?.let(::WeakReference))

        override fun dismiss() {
            bottomBarView?.get()?.dismiss()
        }

        /**
         * The printed label is BottomBarWarning, not the class name.
         */
        override fun toString() = "BottomBarWarning(bottomBarView=$bottomBarView)"
    }

    data class DialogDismiss(private val dialog: WeakReference<DialogFragment>?) : DismissTarget() {

        init {
            // Only dialogs implementing ErrorDialog may be dismissed through this target
            val fragment = dialog?.get()
            // The check sees only a referent still alive at construction; a null dialog or an
            // already cleared reference passes unchecked.
            if (fragment != null && fragment !is ErrorDialog) {
                throw IllegalArgumentException("Dialog fragment should implement ${ErrorDialog::class.java.name}")
            }
        }

        constructor(dialog: DialogFragment?) : this(dialog?.let(::WeakReference))

        override fun dismiss() {
            dialog?.get()?.dismiss()
        }

        override fun toString() = "Dialog(dialog=$dialog)"
    }

    data class SnackbarDismiss(private val snackbar: WeakReference<Snackbar>?) : DismissTarget() {

        constructor(snackbar: Snackbar?) : this(snackbar?.let(::WeakReference))

        override fun dismiss() {
            snackbar?.get()?.dismiss()
        }

        override fun toString() = "Snackbar(snackbar=$snackbar)"
    }

    abstract fun dismiss()
}

/*
 * Extends the Material builder so that every setter, inherited or added, returns DialogBuilder,
 * and a chain can go on with the short names. The resource-id and button helpers call the parent
 * setter, drop its parent-typed result and return this.
 */
package ui

import android.content.Context
import android.content.DialogInterface
import androidx.annotation.StringRes
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * The app's alert dialog builder: a Material one, with shorter names for the usual settings.
 * setTitle and setMessage return this type, so the shorter names can follow them in a chain.
 */
class DialogBuilder(context: Context) : MaterialAlertDialogBuilder(context) {

    /**
     * Kotlin lets an override narrow the return type, so code that holds a DialogBuilder gets a
     * DialogBuilder back.
     */
    override fun setTitle(title: CharSequence?): DialogBuilder {
        super.setTitle(title)
        return this
    }

    override fun setMessage(message: CharSequence?): DialogBuilder {
        super.setMessage(message)
        return this
    }

    fun title(@StringRes titleId: Int): DialogBuilder {
        super.setTitle(titleId)
        return this
    }

    fun title(title: CharSequence?): DialogBuilder = setTitle(title)

    fun message(@StringRes messageId: Int): DialogBuilder {
        super.setMessage(messageId)
        return this
    }

    fun message(message: CharSequence?): DialogBuilder = setMessage(message)

    fun positiveButton(@StringRes textId: Int, listener: ((DialogInterface, Int) -> Unit)?): DialogBuilder {
        // A null listener leaves a button that only dismisses the dialog, as every alert dialog
        // button does after its click.
        setPositiveButton(textId, listener?.let { DialogInterface.OnClickListener(it) })
        return this
    }

    fun negativeButton(@StringRes textId: Int, listener: ((DialogInterface, Int) -> Unit)?): DialogBuilder {
        setNegativeButton(textId, listener?.let { DialogInterface.OnClickListener(it) })
        return this
    }

    /**
     * The text versions take a CharSequence label instead of a string resource id.
     */
    fun setPositiveButtonText(text: CharSequence?, listener: ((DialogInterface, Int) -> Unit)?): DialogBuilder {
        setPositiveButton(text, listener?.let { DialogInterface.OnClickListener(it) })
        return this
    }

    fun setNegativeButtonText(text: CharSequence?, listener: ((DialogInterface, Int) -> Unit)?): DialogBuilder {
        setNegativeButton(text, listener?.let { DialogInterface.OnClickListener(it) })
        return this
    }

    /**
     * Runs block when the dialog is canceled (back press or a touch outside).
     */
    fun onCancel(block: (DialogInterface) -> Unit): DialogBuilder {
        // Not run when a button click dismisses the dialog, because buttons dismiss and do not
        // cancel.
        setOnCancelListener { block(it) }
        return this
    }
}

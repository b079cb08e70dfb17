/*
 * Callback contract for a dialog, with one call for confirm and one for dismissal.
 */
package app.map.di

interface NewSystemDialogListener {

    fun onConfirm()

    fun onDismissed()
}

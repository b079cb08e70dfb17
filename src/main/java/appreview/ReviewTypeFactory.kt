package appreview

import android.content.Context

/**
 * Fabbrica responsabile della creazione di un'istanza concreta di [ReviewDialog].
 *
 * Viene registrata tramite [ReviewTypeRegistry.register] e usata da [ReviewDialogLocator].
 */
interface ReviewTypeFactory {
    /**
     * Called each time the locator is asked for a dialog.
     */
    fun create(context: Context): ReviewDialog
}

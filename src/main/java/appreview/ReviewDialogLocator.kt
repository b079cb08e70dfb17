package appreview

import android.content.Context

/**
 * Singleton centrale per individuare l'implementazione concreta di [ReviewDialog]
 * registrata a runtime.
 *
 * Cerca l'implementazione tramite un registro interno: [ReviewTypeRegistry].
 * Un [ReviewTypeFactory] viene registrato tramite [ReviewTypeRegistry.register].
 */
object ReviewDialogLocator {

    /**
     * Cerca l'implementazione concreta di [ReviewDialog] registrata nel sistema.
     *
     * - Se trova un [ReviewTypeFactory] registrato, lo usa per creare il dialog.
     * - Se non trova nulla, ritorna `null`.
     *
     * @param context Il contesto dell'applicazione.
     * @return Un oggetto [ReviewDialog] configurato, oppure `null` se non disponibile.
     */
    fun findDialog(context: Context): ReviewDialog? {
        // Returns null until a factory is registered, so the caller must handle a missing dialog.
        val companion = ReviewTypeRegistry.registeredType ?: return null
        // A new dialog is created on every call; nothing is cached here.
        return companion.create(context)
    }
}

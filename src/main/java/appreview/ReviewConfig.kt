package appreview

import android.content.res.Resources

/**
 * Configurazione per il sistema di recensioni.
 * Centralizza i parametri richiesti per la logica.
 */
class ReviewConfig(
  private val resources: Resources
) {
  /**
   * Read from resources on every access, so the value can differ by configuration.
   */
  val minSuccessfulCheckouts: Int
    get() = resources.getInteger(R.integer.min_successful_checkouts)

  /**
   * Dialogs stop once the dismissal count reaches this value.
   */
  val dismissalThreshold: Int
    get() = resources.getInteger(R.integer.dismissal_count)
}

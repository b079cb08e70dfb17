package appreview

import android.app.Activity

/**
 * Interfaccia per l'implementazione del dialog di recensione.
 */
interface ReviewDialog {
  /**
   * Receives the activity that was visible at launch time.
   */
  fun show(activity: Activity)
}

package appreview

import android.content.Context
import activity.ActivityProvider

/**
 * Interfaccia pubblica del modulo.
 * L'app usa questa interfaccia per avviare il flusso di recensione.
 */
interface AppReviewEntry {
  /**
   * Exposes the controller that counts checkouts and decides when the review dialog is launched.
   */
  val reviewManager: ReviewPromptController

  /**
   * Factory per costruire l'entrypoint.
   */
  fun interface Factory {
    /**
     * Builds the entry point from an application context and the provider of the visible activity.
     */
    fun create(appContext: Context, activityProvider: ActivityProvider): AppReviewEntry
  }
}

package appreview

import activity.ActivityProvider
import timber.log.Timber

/**
 * Gestisce il lancio effettivo del dialog di recensione.
 * La decisione se mostrare o meno il dialog viene presa dal controller.
 *
 * @param activityProvider Provider per accedere all'activity visibile
 * @param reviewDialog Il dialog di recensione concreto
 */
class ReviewLauncher(
    private val activityProvider: ActivityProvider,
    private val reviewDialog: ReviewDialog?,
) {
    /**
     * Returns true only when a dialog was actually shown; the controller relies on this to update
     * counters.
     */
    fun launch(): Boolean {
        val activity = activityProvider.getCurrentActivity()
        return if (activity != null) {
            if (reviewDialog != null) {
                reviewDialog.show(activity)
                true
            } else {
                // A visible activity without a dialog implementation is logged and reported as not
                // launched.
                Timber.d("No review dialog implementation found")
                false
            }
        } else {
            // Without a visible activity nothing is shown, so the caller's counters stay
            // untouched.
            Timber.e("activityProvider.visibleActivity null")
            false
        }
    }
}

/*
 * Receives each rental state change together with the Activity it applies to.
 */
package app.rental.state

import android.app.Activity

interface StateCallback {
    fun onStateChanged(activity: Activity, state: RentalState)
}

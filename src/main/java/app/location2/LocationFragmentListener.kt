/*
 * Callback that the parent fragment or activity implements to receive location updates.
 */
package app.location2

import android.location.Location

internal interface LocationFragmentListener {
    fun locationUpdate(location: Location)
}

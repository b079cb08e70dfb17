/*
 * Callback that receives one picked Uri per call.
 */
package app.di.reportproblem

import android.net.Uri

interface UriPickListener {
    fun onUriPicked(uri: Uri)
}

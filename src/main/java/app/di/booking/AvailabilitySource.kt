/*
 * Declares one contract: a stream of boolean values telling whether something is available.
 */
package app.di.booking

import io.reactivex.Observable

interface AvailabilitySource {
    fun observeAvailable(): Observable<Boolean>
}

/*
 * Derives the help screen's state by merging two streams: the activity stream maps an ongoing
 * reservation or rental to its HelpState, and the profile stream maps the last finished rental to
 * FinishedRental or Empty. The two are combined so consumers of state see a current activity first
 * and fall back to the last finished trip otherwise.
 */
package com.quavedor.feature.help

import app.activity.ActivityController
import app.activity.ActivityState
import com.quavedor.feature.help.HelpState.Empty
import com.quavedor.feature.help.HelpState.FinishedRental
import com.quavedor.feature.help.HelpState.RentalInProgress
import com.quavedor.feature.help.HelpState.ReservationInProgress
import com.quavedor.feature.trips.Trip
import account.profile.ProfileRepository
import app.rental.RentalStatus
import io.reactivex.Observable
import app.help.CurrentRental
import io.reactivex.schedulers.Schedulers
import io.reactivex.functions.BiFunction
import org.threeten.bp.ZoneId

class RentalStateHolder(
    activityController: ActivityController,
    userProfileRepository: ProfileRepository
) {

    /**
     * The mapping runs on the io scheduler, and any activity that is neither a reservation nor a
     * rental becomes Empty.
     */
    private val currentRentalObservable = activityController.activityStream
            .observeOn(Schedulers.io())
            .map {
                val activity = it
                when (activity) {
                    is ActivityState.ReservationActivity -> ReservationInProgress(activity.reservation.reservationId, activity.reservation.systemId, activity.reservation.vehicle.position)
                    is ActivityState.RentalActivity -> RentalInProgress(buildDetails(activity.rental))
                    else -> Empty
                }
            }

    /**
     * A missing profile value and a profile without a lastRental both map to Empty.
     */
    private val lastRentalObservable = userProfileRepository.profileStream
            .map {
                val maybeRental = it.getOrNull()?.lastRental
                if (maybeRental == null) Empty else FinishedRental(Trip.fromRental(maybeRental))
            }

    // An ongoing reservation or rental takes precedence over the last finished rental
    private val stateObservable = Observable.combineLatest(currentRentalObservable,lastRentalObservable,BiFunction<HelpState, HelpState, HelpState> { current, last -> if(current != Empty) current else last})

    /**
     * Copies the rental fields into CurrentRental, attaching the device's default time zone to the
     * start time.
     */
    private fun buildDetails(rental: RentalStatus): CurrentRental {
        return CurrentRental(
                rental.rentalId,
                rental.systemId,
                rental.measuredAtMillis,
                rental.duration,
                rental.startedAt.atZone(ZoneId.systemDefault()),
                rental.vehicle.position)
    }

    /**
     * combineLatest emits nothing until both the activity and profile streams have emitted at
     * least once.
     */
    val state: Observable<HelpState>
        get() = stateObservable
}

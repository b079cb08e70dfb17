/*
 * Starts a rental through the activity controller and turns the result into a stream of State
 * values for the UI. startRental emits InProgress first, then one Idle. On success that Idle is
 * empty; on failure handleStartError builds it. An invalid_fleet API error with a known map
 * context triggers two fleet lookups whose names feed a retry-dialog warning, a reservation QR
 * mismatch becomes a changing-vehicle warning, and any other error is passed through as is. Every
 * warning carries PreviousRentalStartSetup so the caller can restart the rental with the same
 * arguments.
 */
package com.quavedor.feature.main

import app.activity.ActivityController
import app.activity.CheckInNotMatchingReservationError
import android.os.Parcelable
import app.api.errors.ApiException
import com.quavedor.data.rental.model.CheckInIdentifier
import com.quavedor.errorhandling.ApiError
import com.quavedor.feature.activitycontroller.StartRentalUserInput
import com.quavedor.feature.main.ExternalRentalHandler.State.Idle.PreviousRentalStartSetup
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.extensions.Optional
import app.extensions.SingleEvent
import app.payment.viewmodel.Fleet
import app.payment.viewmodel.FleetRepository
import io.reactivex.functions.BiFunction
import kotlinx.parcelize.Parcelize
import io.reactivex.Observable
import io.reactivex.Single

class ExternalRentalHandler(
    private val activityController: ActivityController,
    private val fleetsController: FleetRepository,
    private val gson: Gson
) {

    /**
     * The stream holds InProgress while the start request runs and Idle before and after it; an
     * Idle with all fields null means nothing needs to be shown.
     */
    sealed class State {
        data class Idle(
            val error: SingleEvent<Throwable>? = null,
            val wrongFleetWarning: SingleEvent<ShowRetryDialog>? = null,
            val changingVehicleWarning: SingleEvent<ReservationQrMissMatch>? = null
        ) : State() {

            /**
             * Each secondary constructor sets exactly one of the three events and leaves the other
             * two null, so an Idle built through them carries a single warning or error.
             */
            constructor(error: Throwable) : this(error = SingleEvent(error))

            constructor(
                showRetryDialog: ShowRetryDialog
            ) : this(wrongFleetWarning = SingleEvent(showRetryDialog))

            constructor(
                scannedQrMissMatch: ReservationQrMissMatch
            ) : this(changingVehicleWarning = SingleEvent(scannedQrMissMatch))

            /**
             * The expected values describe the vehicle's fleet from the error details; the wasFrom
             * values describe the fleet of the rental map context that was used for the start.
             */
            @Parcelize
            data class ShowRetryDialog(
                val expectedSystemId: String,
                val expectedFleetId: String,
                val expectedFleetName: String,
                val wasFromFleetId: String,
                val wasFromFleetName: String,
                val previousRentalStartSetup: PreviousRentalStartSetup
            ) : Parcelable

            /**
             * expectedQr may be null, and it is copied unchanged from the error.
             */
            @Parcelize
            data class ReservationQrMissMatch(
                val scannedQr: String,
                val expectedQr: String?,
                val previousRentalStartSetup: PreviousRentalStartSetup
            ) : Parcelable

            /**
             * The setup parameters needed to restart the rental process with the same
             * parameters as it was previously started
             */
            @Parcelize
            data class PreviousRentalStartSetup(
                val vehicleIdentifier: CheckInIdentifier,
                val userInput: StartRentalUserInput,
                val rentalMapContext: Pair<String, String>?,
                val skipQrMissMatchError: Boolean
            ) : Parcelable

        }

        /**
         * Emitted first by startRental, before the request settles.
         */
        data object InProgress : State()
    }


    /**
     * rentalMapContext is a (systemId, fleetId) pair, and only its fleet id goes to the
     * controller; the QR check flag is inverted, so skipQrMissMatchError = true disables that
     * check.
     */
    fun startRental(
        vehicleIdentifier: CheckInIdentifier,
        userInput: StartRentalUserInput,
        rentalMapContext: Pair<String, String>?,
        skipQrMissMatchError: Boolean
    ): Observable<State> =
        activityController
            .startRentalWithIdentifier(
                vehicleIdentifier,
                userInput,
                rentalMapContext?.second,
                !skipQrMissMatchError
            )
            .toSingleDefault<State>(State.Idle())
            .onErrorResumeNext { th: Throwable ->
                handleStartError(
                    PreviousRentalStartSetup(vehicleIdentifier, userInput, rentalMapContext, skipQrMissMatchError),
                    th
                )
            }
            .toObservable()
            .startWith(State.InProgress)

    /**
     * The branches are checked in order, and the first match decides the warning; an invalid_fleet
     * error without a map context falls through to the plain error case.
     */
    private fun handleStartError(
        previousRentalStartSetup: PreviousRentalStartSetup,
        error: Throwable
    ): Single<State.Idle> {
        // let's take a look for that specific API error
        if (error is ApiException &&
            (error.response as? ApiError.Other)?.type == "invalid_fleet" &&
            previousRentalStartSetup.rentalMapContext != null
        ) {
            // If the error response has null details, requireNotNull throws here, and the returned
            // stream ends with that exception instead of an Idle.
            val errorDetails = gson.fromJson<InvalidFleetErrorDetails>(
                requireNotNull((error.response as ApiError.Other).details),
                object : TypeToken<InvalidFleetErrorDetails>() {}.type
            )

            // combineLatest waits until both lookups have emitted, and firstOrError keeps only the
            // first pair; if either lookup completes without emitting, the Single fails with
            // NoSuchElementException.
            return Observable
                .combineLatest(
                    fleetsController.getFleet(
                        previousRentalStartSetup.rentalMapContext.first,
                        previousRentalStartSetup.rentalMapContext.second
                    ),
                    fleetsController.getFleet(errorDetails.vehicle.systemId, errorDetails.vehicle.fleetId),
                    VehicleNameCombiner<Optional<Fleet>, Optional<Fleet>, Pair<String, String>>(
                        previousRentalStartSetup.rentalMapContext.second,
                        errorDetails
                    )
                )
                .map(
                    RetryDialogStateMapper(
                        errorDetails,
                        previousRentalStartSetup.rentalMapContext.second,
                        previousRentalStartSetup
                    )
                )
                .firstOrError()
        } else if (error is CheckInNotMatchingReservationError) {
            // The scanned and expected codes come straight from the error, together with the setup
            // that allows a retry.
            return Single.just(
                State.Idle(
                    State.Idle.ReservationQrMissMatch(
                        error.scannedQr,
                        error.expectedQr,
                        previousRentalStartSetup
                    )
                )
            )
        }

        // in any other error case, emit an idle state carrying the error
        return Single.just(State.Idle(error))
    }

    /**
     * Combines the rental map's fleet and the vehicle's fleet into a pair of fleet names,
     * falling back to the fleet ids when a fleet is not known.
     */
    private class VehicleNameCombiner<T1 : Any, T2 : Any, R : Any> : BiFunction<T1, T2, R> {

        private val details: InvalidFleetErrorDetails
        private val wasFromFleetId: String

        constructor(wasFromFleetId: String, details: InvalidFleetErrorDetails) {
            this.wasFromFleetId = wasFromFleetId
            this.details = details
        }

        /**
         * Destructuring an Optional gives the wrapped Fleet or null, and an unknown fleet falls
         * back to its id. For example, map context ("s1","f1"), no fleet found for it, and a
         * vehicle fleet named "Harbour" give Pair("f1","Harbour"); the casts are unchecked, so T1,
         * T2 and R must really be Optional<Fleet> and Pair<String,String>.
         */
        override fun apply(t1: T1, t2: T2): R {
            val (wasFromFleet) = t1 as Optional<Fleet>
            val (expectedFleet) = t2 as Optional<Fleet>
            return Pair(
                wasFromFleet?.name ?: wasFromFleetId,
                expectedFleet?.name ?: details.vehicle.fleetId
            ) as R
        }
    }

    /**
     * Gson fills this target from the details JSON through reflection; if the JSON has no vehicle,
     * the first read of vehicle throws UninitializedPropertyAccessException.
     */
    private class InvalidFleetErrorDetails {
        lateinit var vehicle: SimplifiedVehicle

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is InvalidFleetErrorDetails) return false

            if (vehicle != other.vehicle) return false

            return true
        }

        /**
         * Uses only vehicle, the same field that equals compares, so equal instances hash alike.
         */
        override fun hashCode(): Int {
            return vehicle.hashCode()
        }

        override fun toString(): String {
            return "InvalidFleetErrorDetails(vehicle=$vehicle)"
        }


        class SimplifiedVehicle {
            lateinit var systemId: String
            lateinit var fleetId: String

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is SimplifiedVehicle) return false

                if (systemId != other.systemId) return false
                if (fleetId != other.fleetId) return false

                return true
            }

            /**
             * Combines both ids with factor 31, matching the two fields that equals checks; for
             * example, ids "a" and "b" give 31 * "a".hashCode() + "b".hashCode().
             */
            override fun hashCode(): Int {
                var result = systemId.hashCode()
                result = 31 * result + fleetId.hashCode()
                return result
            }

            override fun toString(): String {
                return "SimplifiedVehicle(systemId=$systemId, fleetId=$fleetId)"
            }
        }
    }

    /**
     * Turns the (wasFromFleetName, expectedFleetName) pair from VehicleNameCombiner into an Idle
     * that holds a retry-dialog warning.
     */
    private class RetryDialogStateMapper(
        private val details: InvalidFleetErrorDetails,
        private val wasFromFleetId: String,
        private val previousRentalStartSetup: PreviousRentalStartSetup
    ) : (Pair<String, String>) -> State.Idle {

        /**
         * The ids come from the error details and the map context, while the names come from the
         * pair, so a name may equal its id when the lookup found no fleet.
         */
        override fun invoke(pair: Pair<String, String>): State.Idle {
            val (wasFromFleetName, expectedFleetName) = pair

            return State.Idle(
                State.Idle.ShowRetryDialog(
                    details.vehicle.systemId,
                    details.vehicle.fleetId,
                    expectedFleetName,
                    wasFromFleetId,
                    wasFromFleetName,
                    previousRentalStartSetup
                )
            )
        }
    }
}

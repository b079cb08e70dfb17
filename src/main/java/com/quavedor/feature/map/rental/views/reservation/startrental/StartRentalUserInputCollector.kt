package com.quavedor.feature.map.rental.views.reservation.startrental

import android.content.Context
import io.reactivex.android.schedulers.AndroidSchedulers
import com.quavedor.common.error.ErrorTracker
import com.quavedor.common.error.UiError
import com.quavedor.feature.activitycontroller.StartRentalUserInput
import app.map.contracts.RiderCountDialog
import app.service.di.FlavorConfig
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.schedulers.Schedulers
import app.di.RentalNoticeFacade
import app.di.StringResources
import app.di.TrackingState
import app.ui.UiConvertibleThrowable

/**
 * Takes our necessary user flows & returns required data to start a rental.
 */
class StartRentalUserInputCollector(
    private val rentalNoticeFacade: RentalNoticeFacade,
    private val flavorConfig: FlavorConfig,
    private val errorTracker: ErrorTracker
) {
    /**
     * Collects user & rental info necessary to start a rental from the user.
     *
     * @param requireSystem Whether a rental system ID is required; if it is and none is known,
     * the flow fails.
     *
     * @param systemRetriever Lambda that supplies the system ID for the rental start, or null if
     * none is known.
     */
    fun collectUserInput(
        context: Context,
        requireSystem: Boolean = flavorConfig.isBikeLockEnabled,
        systemRetriever: () -> String?
    ): Maybe<StartRentalUserInput> =
        RiderCountDialog.riderCountPrompt(context)
            .observeOn(Schedulers.io())
            .flatMapSingleElement(ResolveSystemMapper(systemRetriever, requireSystem))
            .doOnError {
                // Tracks every failure before it reaches the caller, including the deliberate
                // missing-system error, then rethrows unchanged.
                errorTracker.warning(
                    "",
                    it,
                    tag = Pair("OnErrorNotImplementedException", "OnErrorNotImplementedException")
                )
            }
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap { (userInput, systemId) ->
                systemId?.let {
                    // The notice result is discarded; the original input passes through once the
                    // notice flow emits. With no system ID the notice step is skipped.
                    rentalNoticeFacade.fetchRentalNotice(context, it).map(
                        ConstantUserInputMapper(
                            userInput
                        )
                    )
                } ?: Maybe.just(userInput)
            }

    // Pairs the input with the current system ID; fails if a system is required but unknown.
    private class ResolveSystemMapper(
        private val systemRetriever: () -> String?,
        private val requireSystem: Boolean
    ) : (StartRentalUserInput) -> SingleSource<out Pair<StartRentalUserInput, String?>> {
        /**
         * A known system ID always wins regardless of requireSystem; requireSystem only decides
         * between failing and continuing with null when the ID is missing.
         */
        override fun invoke(startRentalUserInput: StartRentalUserInput): SingleSource<out Pair<StartRentalUserInput, String?>> {
            return systemRetriever()
                ?.let {
                    Single.just(
                        startRentalUserInput to it
                    )
                }
                ?: if (requireSystem) {
                    // Wrapped as UiConvertibleThrowable so the error handler can show the not
                    // within system dialog instead of a generic error.
                    Single.error(
                        UiConvertibleThrowable(
                            IllegalArgumentException(
                                "currentlyPhysicallyInRentalSystem was null"
                            ),
                            UiError.Dialog.Simple(
                                StringResources.alert__location_error__not_within_system__title,
                                StringResources.alert__location_error__not_within_system__message
                            )
                        )
                    )
                } else Single.just(
                    startRentalUserInput to null
                )
        }
    }

    /**
     * Ignores the TrackingState and always returns the input captured at construction.
     */
    private class ConstantUserInputMapper(private val input: StartRentalUserInput) :
        (TrackingState) -> StartRentalUserInput {
        override fun invoke(trackingState: TrackingState): StartRentalUserInput = input
    }
}

/*
 * Builds the RxJava steps that move the controller between activity states and end rentals. The
 * two transition classes emit a locally computed state first, then the result of a server-backed
 * Single. On failure they may refresh configuration, then refetch the current activity and publish
 * it to activitySubject. The original error is re-raised unless the refetched state is the
 * transition's target type. ReserveFlow runs location, checkout, stop tracking, then maps to
 * RentalEnded, with analytics hooks around it; it changes rental.pendingAction on the shared
 * rental object.
 */
package app.activity

import android.location.Location
import app.extensions.Optional
import app.extensions.optionalOf
import app.rental.HubError
import pairs.pair
import logging.AppLogger
import com.quavedor.data.rental.model.CheckInIdentifier
import com.quavedor.data.rental.model.CheckInLocation
import com.quavedor.data.rental.model.PriceBreakdown
import logging.Logger
import java.util.concurrent.Callable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Every nested helper that reaches controller members (activitySubject, analytics, rentalApi,
 * repositories) takes the controller as an explicit constructor argument.
 */
class ActivityController {

  /**
   * Here function gives the state to show at once and function1 gives the server-backed
   * transition; both receive the same old state. For example, if function maps the old state to X
   * and function1 succeeds with Y, the Observable emits X then Y.
   */
  class ActivityTransition4(
      private val function: (ActivityState) -> ActivityState,
      private val controller: ActivityController,
      private val function1: (ActivityState) -> Single<out ActivityState>) : (ActivityState) -> Observable<out ActivityState> {
    override fun invoke(oldActivity: ActivityState): Observable<out ActivityState> {
      // This is computed before subscription so startWithItem can emit it ahead of any network
      // result. It is also handed to applyErrorFallback.
      val newActivity = function(oldActivity)

      val transition = function1(oldActivity)
      // The cast widens the Single's type so later error handlers can resume with any
      // ActivityState. doOnError sits before onErrorResumeNext, so the refresh sees the
      // transition's own error and not a fallback error.
      return transition.cast(ActivityState::class.java).applyErrorFallback(controller, newActivity)
          // Refresh if the error was caused by a hub that could not be found
          .doOnError(ReleaseOnError(controller))
          .onErrorResumeNext(FallbackTransition(controller, oldActivity))
          .toObservable().startWithItem(newActivity)
    }


    /**
     * This is a side effect only; the error keeps flowing to FallbackTransition unchanged.
     */
    class ReleaseOnError(private val controller: ActivityController) : (Throwable) -> Unit {
      override fun invoke(throwable: Throwable) {
        if (throwable is HubError.HubNotFound) {
          controller.configurationRepository.refresh()
        }
      }
    }

    class FallbackTransition(private val controller: ActivityController,
                             private val activity: ActivityState) : (Throwable) -> SingleSource<out ActivityState> {

      /**
       * The fetch result decides the outcome. If the fetch fails, the old state is republished and
       * the transition error is surfaced. If it succeeds, SuppressTransitionError decides whether
       * the fetched state counts as success.
       */
      override fun invoke(originalTransitionError: Throwable): SingleSource<out ActivityState> {
        return controller.fetchCurrentActivity()
            .doOnError(RevertActivity(activity, controller)) // Replace our activity with the known good state
            .onErrorResumeNext(RecoverFailure(originalTransitionError)) // Return the original error if the known good state was unable to be fetched
            .flatMap(SuppressTransitionError(controller, originalTransitionError))
      }


      /**
       * The captured activity is the state from before the transition, so subscribers of
       * activitySubject return to it when the refetch fails.
       */
      class RevertActivity(private val activity: ActivityState, private val controller: ActivityController) : (Throwable) -> Unit {
        override fun invoke(error: Throwable) {
          AppLogger.log(TAG, "Reverting activity: " + activity)
          controller.activitySubject.onNext(activity)
        }

      }

      /**
       * The fetch error is dropped in favour of the transition error, so callers see why the
       * transition failed rather than why the recovery failed.
       */
      class RecoverFailure(private val error: Throwable) : (Throwable) -> SingleSource<out ActivityState> {
        override fun invoke(throwable: Throwable): SingleSource<out ActivityState> {
          return Single.error(error)
        }
      }

      /**
       * A fetched RentalEnded is emitted as a normal success, and the whole Observable then
       * completes without error. Any other fetched state is pushed to activitySubject and the
       * original error is re-raised. For example, if a fetched Idle arrives, subscribers get Idle
       * through the subject while the stream errors.
       */
      class SuppressTransitionError(private val controller: ActivityController, private val error: Throwable) : (ActivityState) -> SingleSource<out ActivityState.RentalEnded> {
        override fun invoke(newActivity: ActivityState): SingleSource<out ActivityState.RentalEnded> {
          return if (newActivity is ActivityState.RentalEnded) {
            Single.just(newActivity)
          } else {
            AppLogger.log(TAG, "Suppressing transition error")
            controller.activitySubject.onNext(newActivity)
            Single.error(error)
          }
        }
      }
    }
  }

  /**
   * The input state is ignored; the mapper always yields InstantRentalStarting with the identifier
   * captured at construction.
   */
  private class CheckInActivityMapper2(private val identifier: CheckInIdentifier) : (ActivityState) -> ActivityState {
    override fun invoke(activityState: ActivityState): ActivityState {
      return ActivityState.InstantRentalStarting(identifier)
    }
  }

  private object ExpiredLogger : (ActivityState.Idle) -> Unit {
    override fun invoke(activityState: ActivityState.Idle) {
      AppLogger.log(TAG, "reservation expired")
    }
  }

  /**
   * The flow matches ActivityTransition4; only the fallback's success check differs, expecting
   * ActiveReservation instead of RentalEnded.
   */
  class ActivityTransitionAlt2(
      private val function: (ActivityState) -> ActivityState,
      private val controller: ActivityController,
      private val function1: (ActivityState) -> Single<ActivityState.ReservationActivity.ActiveReservation>) : (ActivityState) -> Observable<out ActivityState> {
    override fun invoke(oldActivity: ActivityState): Observable<out ActivityState> {
      val newActivity = function(oldActivity)

      val transition = function1(oldActivity)
      return transition.cast(ActivityState::class.java).applyErrorFallback(controller, newActivity)
          // Refresh if the error was caused by a hub that could not be found
          .doOnError(ReleaseOnErrorAlt(controller))
          .onErrorResumeNext(FallbackTransitionAlt(controller, oldActivity))
          .toObservable().startWithItem(newActivity)
    }


    class ReleaseOnErrorAlt(private val controller: ActivityController) : (Throwable) -> Unit {
      override fun invoke(throwable: Throwable) {
        if (throwable is HubError.HubNotFound) {
          controller.configurationRepository.refresh()
        }
      }
    }

    class FallbackTransitionAlt(private val controller: ActivityController,
                                private val activity: ActivityState) : (Throwable) -> SingleSource<out ActivityState> {

      override fun invoke(originalTransitionError: Throwable): SingleSource<out ActivityState> {
        return controller.fetchCurrentActivity()
            .doOnError(RevertActivityAlt(activity, controller)) // Replace our activity with the known good state
            .onErrorResumeNext(RecoverFailureAlt(originalTransitionError)) // Return the original error if the known good state was unable to be fetched
            .flatMap(SuppressTransitionErrorAlt(controller, originalTransitionError))
      }


      class RevertActivityAlt(private val activity: ActivityState, private val controller: ActivityController) : (Throwable) -> Unit {
        override fun invoke(error: Throwable) {
          AppLogger.log(TAG, "Reverting activity: " + activity)
          controller.activitySubject.onNext(activity)
        }

      }

      class RecoverFailureAlt(private val error: Throwable) : (Throwable) -> SingleSource<out ActivityState> {
        override fun invoke(throwable: Throwable): SingleSource<out ActivityState> {
          return Single.error(error)
        }
      }

      /**
       * Only an ActiveReservation from the refetch turns the failed transition into a success. Any
       * other fetched state is published and the original error is re-raised.
       */
      class SuppressTransitionErrorAlt(private val controller: ActivityController, private val error: Throwable) : (ActivityState) -> SingleSource<out ActivityState.ReservationActivity.ActiveReservation> {
        override fun invoke(newActivity: ActivityState): SingleSource<out ActivityState.ReservationActivity.ActiveReservation> {
          return if (newActivity is ActivityState.ReservationActivity.ActiveReservation) {
            Single.just(newActivity)
          } else {
            AppLogger.log(TAG, "Suppressing transition error")
            controller.activitySubject.onNext(newActivity)
            Single.error(error)
          }
        }
      }
    }
  }

  /**
   * Each call returns the same captured instance, not a copy.
   */
  class ConstantActivityCallable(private val activity: ActivityState) : Callable<ActivityState> {

    override fun call(): ActivityState {
      return activity
    }
  }

  /**
   * The destructured location is wrapped unconditionally, so the result always carries an
   * ExternalIdLocation built from externalId and that value.
   */
  private class LocationActivityMapper(private val externalId: String) : (Optional<out Location>) -> Optional<CheckInLocation> {
    override fun invoke(optionalLocation: Optional<out Location>): Optional<CheckInLocation> {
      val (location) = optionalLocation
      return optionalOf<CheckInLocation>(CheckInLocation.ExternalIdLocation(externalId, location))
    }
  }

  /**
   * This ends a rental. The list is passed to checkout and logged as dismiss.
   */
  class ReserveFlow(private val upstream: Single<Optional<CheckInLocation>>,
                    private val controller: ActivityController, private val list: List<*>) : (ActivityState.RentalActivity) -> Single<ActivityState.RentalEnded> {

    override fun invoke(activity: ActivityState.RentalActivity): Single<ActivityState.RentalEnded> {

      // doOnSubscribe fires at subscription, before upstream runs. The first doOnSuccess sees the
      // PriceBreakdown, before map turns it into RentalEnded, while the last one sees the
      // RentalEnded. doOnError covers failures from upstream, checkout and the stop-tracking step.
      return upstream
          .flatMap(CheckoutStep(controller, list, activity))
          .doOnSuccess(StopTrackingStep(controller))
          .map(RentalEndedMapper(activity))
          .doOnSubscribe(EndRentalStartLogger(list, controller, activity)) // Start tracking the rental end
          .doOnError(EndRentalFailure(controller, activity))
          .doOnSuccess(RentalEndedHandler(controller)) // Handle the new newActivity
    }

    class CheckoutStep(private val controller: ActivityController, private val list: List<*>, private val activity: ActivityState.RentalActivity) : (Optional<out CheckInLocation>) -> SingleSource<out PriceBreakdown> {
      override fun invoke(optional: Optional<out CheckInLocation>): SingleSource<out PriceBreakdown> {
        val (location) = optional

        // The event records the location's identifier key, or "free_floating" when the
        // destructured location is null.
        controller.analytics.trackPairEvent("checkout", pair("checkout_target",
            location?.let(controller::getIdentifierKey)
                ?: "free_floating"))
        // On failure the rental remembers the attempted location in pendingAction; on success
        // pendingAction is cleared. This state lives on the shared rental object, not in the
        // stream.
        return controller.rentalApi.checkout(location, list)
            // Mark the rental as ending if we got an error
            .doOnError(CheckoutAnalytics(activity, location))
            // Clear state if we were successful
            .doOnSuccess(ClearActiveRental(activity))
      }

      class CheckoutAnalytics(private val activity: ActivityState.RentalActivity, private val location: CheckInLocation?) : (Throwable) -> Unit {
        override fun invoke(throwable: Throwable) {
          // A null location is stored as is, so a failed free-floating checkout leaves
          // pendingAction null.
          activity.rental.pendingAction = location
        }
      }

      class ClearActiveRental(private val activity: ActivityState.RentalActivity) : (PriceBreakdown) -> Unit {
        override fun invoke(priceBreakdown: PriceBreakdown) {
          activity.rental.pendingAction = null
        }
      }
    }

    class StopTrackingStep(private val controller: ActivityController) : (PriceBreakdown) -> Unit {
      override fun invoke(priceBreakdown: PriceBreakdown) {
        // Stop tracking
        controller.userProfileRepository.stopTracking()
      }
    }

    class RentalEndedMapper(private val activity: ActivityState.RentalActivity) : (PriceBreakdown) -> ActivityState.RentalEnded {
      override fun invoke(priceBreakdown: PriceBreakdown): ActivityState.RentalEnded {
        return ActivityState.RentalEnded(activity.rental, priceBreakdown)
      }
    }

    class EndRentalStartLogger(private val dismiss: List<*>, private val controller: ActivityController, private val activity: ActivityState.RentalActivity) : (Disposable) -> Unit {
      override fun invoke(disposable: Disposable) {
        AppLogger.log(TAG, "endRental began: dismiss=" + dismiss)
        controller.analytics.trackPairEvent("rental_ending",
            pair("vehicle_id", activity.rental.vehicle.id),
            pair("rental_id", activity.rental.rentalId))
      }
    }

    class EndRentalFailure(private val controller: ActivityController, private val activity: ActivityState.RentalActivity) : (Throwable) -> Unit {
      override fun invoke(throwable: Throwable) {
        AppLogger.logError(TAG, throwable, "endRental failed")
        controller.analytics.trackPairEvent("rental_end_failed",
            pair("vehicle_id", activity.rental.vehicle.id),
            pair("rental_id", activity.rental.rentalId))
        // The review controller is reset on failure, whereas RentalEndedHandler requests a review
        // on success.
        controller.appReviewController.reset()
      }
    }

    class RentalEndedHandler(private val controller: ActivityController) : (ActivityState.RentalEnded) -> Unit {
      override fun invoke(newActivity: ActivityState.RentalEnded) {
        // The RentalEnded is destructured into the rental and the price breakdown that
        // RentalEndedMapper built.
        val (rental, priceBreakdown) = newActivity
        val vehicle = rental.vehicle
        controller.analytics.trackPairEvent("rental_ended",
            pair("vehicle_id", vehicle.id),
            pair("rental_id", rental.rentalId))
        RentalEndReporter.reportRentalEnd(
            controller.analytics,
            rental.rentalId,
            priceBreakdown)
        controller.appReviewController.requestReview()
      }
    }
  }

  /**
   * The reserve attempt is logged and tracked when the stream is subscribed, before any work runs.
   */
  private class ReserveStartLogger(private val vehicleId: String, private val data: Map<String, String>, private val controller: ActivityController) : (Disposable) -> Unit {

    override fun invoke(disposable: Disposable) {
      AppLogger.log(TAG, "reserve began: vehicle_id=" + vehicleId + " data=" + data)
      controller.analytics.trackPairEvent("reservation_starting", pair("vehicle_id", vehicleId))
    }
  }

  /**
   * On reserve failure the review controller is reset, matching the rental-end failure path.
   */
  private class ReserveFailureHandler(private val controller: ActivityController, private val vehicleId: String) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
      controller.appReviewController.reset()
      controller.analytics.trackPairEvent("reservation_failed", pair("vehicle_id", vehicleId))
    }
  }

  companion object {
    /**
     * Declared with get(), so Logger.tagged is called again on every access rather than cached.
     */
    private val TAG get() = Logger.tagged("Activity")
  }
}

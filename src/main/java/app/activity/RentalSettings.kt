/*
 * Builds a Maybe that picks one device location for check-out. When remote accuracy settings
 * exist, locations are first filtered by age. The first fix within the desired accuracy is taken
 * if it arrives before a timeout. Otherwise a looser fallback accuracy gets 500 ms more, and the
 * Maybe completes empty if that also fails. Without settings, the first emitted location is taken
 * as is. Age is measured on the elapsed-realtime clock through SystemTimeDeltaProvider. Small
 * function objects supply the filters and log each stage.
 */
package app.activity

import android.location.Location
import app.configuration.CheckoutAccuracyStore
import io.reactivex.disposables.Disposable
import app.extensions.Optional
import app.extensions.unwrapOptional
import app.extensions.unwrapOptionalObservable
import app.location2.LocationRepository
import logging.Logger
import logging.info
import io.reactivex.Maybe
import io.reactivex.Observable
import com.quavedor.data.configuration.model.RemoteAppVariables
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeUnit.MILLISECONDS
import java.util.concurrent.TimeUnit.NANOSECONDS

class RentalSettings(
    private val systemTimeDeltaProvider: SystemTimeDeltaProvider,
    geolocationRepository: LocationRepository,
    appVariables: CheckoutAccuracyStore
) {

    /**
     * The accuracy settings are read once, at construction. Without them, the first Optional
     * emitted is unwrapped with no age or accuracy check. The doOnEvent logs whichever result or
     * error the Maybe ends with.
     */
    val locationSingle: Maybe<Location> = (
        appVariables.checkoutLocationAccuracy
            ?.let { accuracy ->
                createLocationSingle(geolocationRepository, accuracy)
            }
            ?: geolocationRepository.locations.firstElement().unwrapOptional()
        )
        .doOnEvent(LocationSelectionLogger::invoke)

    private fun createLocationSingle(
        geolocationRepository: LocationRepository,
        accuracy: RemoteAppVariables.CheckOutLocationAccuracy
    ): Maybe<Location> {
        // A fix is kept only while its age in nanoseconds is below freshnessThreshold, e.g. a 3 s
        // old fix passes a 5 s threshold. This chain is subscribed separately by the main path and
        // by the fallback.
        val freshLocations = geolocationRepository.locations
            .doOnNext(UnfilteredLocationLogger::invoke)
            .unwrapOptionalObservable()
            .filter { it.fixedAgeIn(NANOSECONDS) < accuracy.freshnessThreshold.toNanos() }
        // The timeout counts from subscription, and then between items that pass the accuracy
        // filter. Since firstElement stops at the first such item, the timeout in effect bounds
        // the wait for one accurate fix. On expiry it switches to the fallback chain. If the
        // fallback also times out it completes empty, so the Maybe completes without a value.
        return freshLocations
            .filter(AccuracyFilter(accuracy))
            .timeout(
                accuracy.desiredAccuracyTimeout.toNanos(),
                NANOSECONDS,
                // Falls back to fresh locations within the fallback accuracy;
                // the empty fallback completes instead of failing with a TimeoutException
                freshLocations
                    .filter(FallbackAccuracyFilter(accuracy))
                    .doOnNext(FallbackLocationLogger::invoke)
                    .timeout(
                        500, // milliseconds
                        MILLISECONDS,
                        Observable.empty<Location>()
                            .doOnSubscribe(NullLocationLogger::invoke)
                    )
            )
            .firstElement()
            .doOnSuccess(UsedLocationLogger::invoke)
    }

    /**
     * The age is now minus the fix's elapsedRealtimeNanos, computed in nanoseconds and then
     * converted. For example, now 10_000_000_000 and fix 7_000_000_000 give 3_000_000_000 ns, or
     * 3000 in MILLISECONDS.
     */
    private fun Location.fixedAgeIn(
        resultTimeUnit: TimeUnit
    ): Long {
        return systemTimeDeltaProvider.run {
            resultTimeUnit.convert(
                elapsedTimeIn(startNanos = this@fixedAgeIn.elapsedRealtimeNanos),
                TimeUnit.NANOSECONDS
            )
        }
    }

    /**
     * Logs every raw Optional before unwrapping, so empty ones appear here too.
     */
    private object UnfilteredLocationLogger : (Optional<Location>) -> Unit {
        override fun invoke(it: Optional<Location>) {
            Logger.tag("Location").info("Unfiltered location at check-out: $it")
        }
    }

    private object LocationSelectionLogger : (Location?, Throwable?) -> Unit {
        override fun invoke(location: Location?, error: Throwable?) {
            Logger.tag("Location").info("Checkout location selected: $location error: $error")
        }
    }

    /**
     * This runs only when the empty fallback is subscribed, i.e. neither accuracy produced a fix
     * in time, and it logs null for each stage.
     */
    private object NullLocationLogger : (Disposable) -> Unit {
        override fun invoke(it: Disposable) {
            Logger.tag("Location").info("Fallback location at check-out: null")
            Logger.tag("Location").info("Used location at check-out: null")
            Logger.tag("Location").info("Calculated location at check-out: null")
        }
    }

    /**
     * The comparison is inclusive: a fix whose accuracy equals desiredAccuracy passes, e.g. 10 m
     * against a 10 m limit.
     */
    private class AccuracyFilter(
        private val accuracy: RemoteAppVariables.CheckOutLocationAccuracy
    ) : (Location) -> Boolean {
        override fun invoke(location: Location): Boolean {
            return (location.accuracy <= accuracy.desiredAccuracy)
        }
    }

    /**
     * The same inclusive check, against fallbackAccuracy instead of desiredAccuracy.
     */
    private class FallbackAccuracyFilter(
        private val accuracy: RemoteAppVariables.CheckOutLocationAccuracy
    ) : (Location) -> Boolean {
        override fun invoke(location: Location): Boolean {
            return (location.accuracy <= accuracy.fallbackAccuracy)
        }
    }

    /**
     * Fires only on success, whether the fix came from the main filter or the fallback.
     */
    private object UsedLocationLogger : (Location) -> Unit {
        override fun invoke(it: Location) {
            Logger.tag("Location").info("Used location at check-out: $it")
        }
    }

    private object FallbackLocationLogger : (Location) -> Unit {
        override fun invoke(it: Location) {
            Logger.tag("Location").info("Fallback location at checkout: $it")
        }
    }
}

/*
 * Builds a countdown over the given seconds in one-second steps, shared so several subscribers
 * reuse one timer.
 */
package app.rental.di2

import app.extensions.countdown
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import java.util.concurrent.TimeUnit

class ResendTicker {
  fun countdownSeconds(seconds: Long): Observable<Long> {
    return Observables.countdown(seconds, 1, TimeUnit.SECONDS).share()
  }
}

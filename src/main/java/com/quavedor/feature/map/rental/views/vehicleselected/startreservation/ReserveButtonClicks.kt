/*
 * Builds the button's click stream. Each click on the inner reserve button first makes that button
 * unclickable and is then passed downstream. `ReserveButton.dispatch` makes it clickable again
 * when the view state allows.
 */
package com.quavedor.feature.map.rental.views.vehicleselected.startreservation

import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Observable

internal class ReserveButtonClicks(private val reserveButton: ReserveButton): () -> Observable<Unit> {
    override fun invoke(): Observable<Unit> {
        return reserveButton.binding.reserveButton.clicks()
            .doOnNext(ClickDisabler(reserveButton)::disableButton) // Avoid duplicated clicks
    }

    private class ClickDisabler(private val reserveButton: ReserveButton) {
        fun disableButton(unit: Unit) {
            reserveButton.binding.reserveButton.isClickable = false
        }
    }
}

/*
 * Immutable state for a rental action button. By default nothing is waiting or running, and there
 * is no message, no error and no finished flag.
 */
package com.quavedor.feature.map.rental.views.rentalactionbutton

data class RentalActionButtonViewState(
    val waitingForUserInput: Boolean = false,
    val isExecutingPreAction: Boolean = false,
    val preActionMessage: DialogContent? = null,
    val rentalActionError: Throwable? = null,
    val rentalActionFinished: Boolean = false
)

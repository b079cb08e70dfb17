/*
 * Detail screen state: Loading while a request runs, and Idle with either a failure event or the
 * loaded details.
 */
package com.quavedor.offer.detail

import result.Result as Either
import offer.OfferDetails
import app.extensions.SingleEvent

internal sealed class UiState {

  data object Loading : UiState()

  data class Idle(
    val either: Either<SingleEvent<Throwable>, OfferDetails>,
  ) : UiState()
}

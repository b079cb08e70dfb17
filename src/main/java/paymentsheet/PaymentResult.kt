/*
 * Models a payment's state: Idle may carry a Throwable wrapped in SingleEvent, InProgress carries
 * nothing, and Success holds the typed result.
 */
package paymentsheet

import app.extensions.SingleEvent

sealed class PaymentResult<out Q> {
  data class Idle<Q>(val paymentResult: SingleEvent<Throwable>? = null) : PaymentResult<Q> () {
    constructor(throwable: Throwable) : this(paymentResult = SingleEvent(throwable))
  }

  data object InProgress : PaymentResult<Nothing>()
  data class Success<Q : Any>(val result: Q) : PaymentResult<Q>()
}

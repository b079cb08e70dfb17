/*
 * A function object that logs any throwable with a fixed checkout error message.
 */
package app.activity

import logging.Logger

object CheckoutErrorLogger : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        Logger.e(t, "Error occurred while checking out")
    }
}

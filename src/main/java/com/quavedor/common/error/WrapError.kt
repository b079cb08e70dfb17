package com.quavedor.common.error

/**
 * The pairing of Throwable.wrapError (ThrowableErrors.kt) called with the throwable as an argument, as
 * services/VehicleActionErrorMapper calls it.
 */
fun wrapError(throwable: Throwable, errorPresentation: UiError) = throwable.wrapError(errorPresentation)

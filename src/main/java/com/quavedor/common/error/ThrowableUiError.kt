/*
 * Maps any Throwable to the UiError used to show it and logs it along the way.
 */
package com.quavedor.common.error

import com.quavedor.common.MessageConstructable
import core.R
import app.ui.UiConvertible
import logging.error
import timber.log.Timber
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * UiConvertible throwables supply their own UiError, unknown hosts and timeouts get the network
 * snackbar, and everything else is also sent to ErrorTracker and gets the unknown-error snackbar.
 */
fun Throwable.toUiError(): UiError = when (this) {
    is UiConvertible -> {
        // The wrapped cause is logged when there is one, so the log shows the underlying failure
        // rather than the wrapper.
        Timber.error(cause ?: this, "Described UiError")
        getUiError()
    }
    is UnknownHostException, is SocketTimeoutException -> {
        Timber.error(this, "Described Network issue")
        networkError()
    }
    else -> {
        Timber.error(this, "Described Unknown error")
        ErrorTracker.getLogger().error("Unknown error not implementing UiErrorConvertible", this)
        unknownError()
    }
}

private fun networkError(): UiError.Snackbar2 = UiError.Snackbar2(MessageConstructable.Res(R.string.error__network__message))
private fun unknownError(): UiError.Snackbar2 = UiError.Snackbar2(MessageConstructable.Res(R.string.alert__unknown_error__message))

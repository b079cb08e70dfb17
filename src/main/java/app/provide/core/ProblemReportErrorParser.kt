/*
 * Maps report-submission failures. An ApiException whose response is an invalid-data error becomes
 * a ProblemReportException, and every other throwable is returned unchanged.
 */
package app.provide.core

import app.api.errors.ApiException
import com.quavedor.errorhandling.ApiError

class ProblemReportErrorParser {
    
    fun parse(throwable: Throwable): Throwable {
        return if (throwable is ApiException) {
            throwable.wrapHandledError()
        } else {
            throwable
        }
    }

    private fun ApiException.wrapHandledError(): Throwable {
        return when (response) {
            is ApiError.InvalidDataError -> ProblemReportException(this)
            else -> this
        }
    }
}

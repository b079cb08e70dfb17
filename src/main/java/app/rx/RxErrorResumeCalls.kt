/*
 * Gives the Single error resume a plain function form that passes straight through to the
 * extension and adds no behaviour of its own.
 */
package app.rx

import io.reactivex.Single

/**
 * The error resumes of RxErrorResume.kt in the called form, source first: resumeWithParsedErrorSingle(source, mapper).
 */
object RxErrorResume {
    fun <T, E : Throwable> resumeWithParsedErrorSingle(source: Single<T>, apiErrorMapper: ErrorParser<E>): Single<T> =
        source.resumeWithParsedErrorSingle(apiErrorMapper)
}

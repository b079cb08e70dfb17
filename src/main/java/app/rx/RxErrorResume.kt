/*
 * Rx operators that replace an ApiException error with whatever the parser maps it to. If the
 * parser returns null, the original ApiException is re-emitted, and any other throwable passes
 * through unchanged.
 */
package app.rx

import app.api.errors.ApiException
import io.reactivex.Completable
import io.reactivex.Single

fun <E : Throwable> Completable.resumeWithParsedErrorCompletable(parser: ErrorParser<E>) = this
    .onErrorResumeNext { Completable.error(
        when (it) {
            is ApiException -> parser.parse(it) ?: it
            else -> it
        }
    ) }

fun <T, E : Throwable> Single<T>.resumeWithParsedErrorSingle(parser: ErrorParser<E>) = this
    .onErrorResumeNext {
        @Suppress("RemoveExplicitTypeArguments")
        Single.error<T>(
            when (it) {
                is ApiException -> parser.parse(it) ?: it
                else -> it
            }
        )
    }

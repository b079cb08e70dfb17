package app.rx

import app.api.errors.ApiException
import ru.b_2
import ru.x_2

/**
 * Only ApiExceptions go through the parser; other errors, and ones it returns null for, pass on
 * unchanged.
 */
fun <E : Throwable> b_2.resumeWithParsedErrorCompletable(parser: ErrorParser<E>) = this
    .C { b_2.t(
        when (it) {
            is ApiException -> parser.parse(it) ?: it
            else -> it
        }
    ) }

/**
 * Same mapping as the completable version, re-emitted as a failed single.
 */
fun <T, E : Throwable> x_2<T>.resumeWithParsedErrorSingle(parser: ErrorParser<E>) = this
    .D {
        @Suppress("RemoveExplicitTypeArguments")
        x_2.n<T>(
            when (it) {
                is ApiException -> parser.parse(it) ?: it
                else -> it
            }
        )
    }

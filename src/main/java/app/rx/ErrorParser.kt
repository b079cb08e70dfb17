/*
 * Turns an ApiException into a more specific throwable, or returns null when it has no mapping.
 */
package app.rx

import app.api.errors.ApiException

fun interface ErrorParser<T : Throwable> {
    fun parse(exception: ApiException): T?
}

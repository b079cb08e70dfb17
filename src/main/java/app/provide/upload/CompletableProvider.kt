/*
 * Exposes some work as a single Completable for callers to wait on.
 */
package app.provide.upload

import io.reactivex.Completable

interface CompletableProvider {
    fun asCompletable(): Completable
}

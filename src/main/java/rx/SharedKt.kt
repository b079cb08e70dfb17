package rx

import io.reactivex.Observable

/**
 * Shares one upstream subscription among all subscribers and replays the latest value to late
 * ones, so a mapping is computed once however many layers read it.
 */
fun <T : Any> Observable<T>.shared(): Observable<T> = replay(1).refCount()

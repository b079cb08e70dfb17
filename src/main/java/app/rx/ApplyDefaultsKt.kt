package app.rx

import io.reactivex.Observable

/** Shares one upstream subscription among observers and replays the latest value to new ones. */
fun <T : Any> Observable<T>.applyDefaults(): Observable<T> = replay(1).refCount()

/*
 * Bridges RxJava 2 and RxJava 3 through Flowable, which is a Reactive Streams Publisher in both
 * versions. The Observable conversions buffer without limit, so no items are dropped however slow
 * the consumer is.
 */
package app.extensions

import io.reactivex.BackpressureStrategy

/**
 * Hands RxJava 2 streams to code written against RxJava 3 (the map presenter), through their
 * common Reactive Streams interface: items, errors, completion and disposal pass both ways.
 */
fun <T : Any> io.reactivex.Observable<T>.toV3(): io.reactivex.rxjava3.core.Observable<T> =
    io.reactivex.rxjava3.core.Observable.fromPublisher(toFlowable(BackpressureStrategy.BUFFER))

/**
 * A Maybe's Flowable holds at most one item, and singleElement turns it back into a Maybe that
 * completes empty when there was no item.
 */
fun <T : Any> io.reactivex.Maybe<T>.toV3(): io.reactivex.rxjava3.core.Maybe<T> =
    io.reactivex.rxjava3.core.Flowable.fromPublisher(toFlowable()).singleElement()

/**
 * Only disposal is bridged here: disposing the RxJava 3 handle disposes the RxJava 2 one.
 */
fun io.reactivex.disposables.Disposable.toV3(): io.reactivex.rxjava3.disposables.Disposable =
    io.reactivex.rxjava3.disposables.Disposable.fromAction { dispose() }

/** The other way: an RxJava 3 stream (the map presenter's) handed to RxJava 2 code. */
fun <T : Any> io.reactivex.rxjava3.core.Observable<T>.toV2(): io.reactivex.Observable<T> =
    io.reactivex.Observable.fromPublisher(toFlowable(io.reactivex.rxjava3.core.BackpressureStrategy.BUFFER))

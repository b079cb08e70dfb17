/*
 * Bridges RxJava 2 streams with Result wrapping, Optional values and LiveData. The Result helpers
 * turn an upstream error into one final Failure item, so the stream completes instead of failing.
 * The LiveData bridge registers a forever-observer and relies on LiveDataDisposable to unregister
 * it when the subscription is disposed.
 */
package app.extensions

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import result.Result
import java.util.concurrent.TimeUnit
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single

/**
 * Emits finalValue first when it is non-null, then emits default once after the delay, then
 * completes.
 */
fun <T : Any> io.reactivex.rxkotlin.Observables.timerOrDefault(delay: Long, timeUnit: TimeUnit, default: T, finalValue: T?): Observable<T> {
    val observable = Observable.timer(delay, timeUnit)
        .map { default }

    return observable
        .let { base ->
            if (finalValue != null) base.startWith(finalValue) else base
        }
}

infix fun <T : Any> Observable<T>.concatWithItem(value: T): Observable<T> {
    return this.concatWith(Observable.just(value))
}

/**
 * Each item is mapped to Success. An upstream error becomes a single Failure item followed by
 * completion, so subscribers never see onError.
 */
fun <T : Any> Flowable<T>.flowableToResult(): Flowable<Result<Throwable, T>> {
    return this
        .map<Result<Throwable, T>> { value -> Result.Success(value) }
        .onErrorReturn { error -> Result.Failure(error) }
}

fun <T : Any> Single<T>.singleToResult(): Single<Result<Throwable, T>> {
    return this
        .map<Result<Throwable, T>> { value -> Result.Success(value) }
        .onErrorReturn { error -> Result.Failure(error) }
}

/**
 * Works like the Single and Flowable variants, except that the error is wrapped in SingleEvent
 * inside the Failure.
 */
fun <T : Any> Observable<T>.observableToResult(): Observable<Result<SingleEvent<Throwable>, T>> {
    return this
        .map<Result<SingleEvent<Throwable>, T>> { value -> Result.Success(value) }
        .onErrorReturn { error -> Result.Failure(SingleEvent(error)) }
}

fun <T : Any> Single<T>.singleToWrappedResult(): Single<Result<SingleEvent<Throwable>, T>> {
    return this
        .map<Result<SingleEvent<Throwable>, T>> { value -> Result.Success(value) }
        .onErrorReturn { error -> Result.Failure(SingleEvent(error)) }
}

/**
 * Emits every item paired with the item emitted before it
 */
fun <T : Any> Observable<T>.toPairs(): Observable<Pair<T, T>> {
    // scan starts from (null, null) and each step moves the old second value into first. skip(1)
    // drops that seed, so the input 1, 2, 3 gives (null,1), (1,2), (2,3).
    return this
        .scan(Pair<T?, T?>(null, null)) { previous, new -> Pair(previous.second, new) }
        .skip(1)
        .cast(Pair::class.java as Class<Pair<T, T>>)
}

fun <T : Any> Single<Optional<T>>.unwrapSingleToMaybe(): Maybe<T> {
    return this.toMaybe()
        .flatMap { optional ->
            val present = optional.getOrNull()
            if (present == null) Maybe.empty() else Maybe.just(present)
        }
}

/**
 * Each value becomes optionalOf(value). An empty Maybe yields Optional.None instead of a
 * NoSuchElementException.
 */
fun <T : Any> Maybe<T>.wrapMaybeToSingle(): Single<Optional<T>> {
    return this
        .map { value -> optionalOf(value) }
        .toSingle(Optional.None)
}

fun Completable.observeOnMainCompletable(): Completable {
    // Runs the subscription on the io scheduler and delivers completion or error on the Android
    // main thread.
    return this.subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
}

fun <T> Observable<T>.observeOnMainThread(): Observable<T> {
    return this.subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
}

fun <T : Any> LiveData<T>.asNullSafeObservable(): Observable<Optional<T>> =
    Observable.create { emitter ->
        // A null value (a LiveData holding null) becomes None; a non-null parameter here threw on it.
        val observer = Observer<T> { value: T? ->
            emitter.onNext(optionalOf(value))
        }

        // LiveData requires observeForever to be called on the main thread. This observer stays
        // registered until the emitter is disposed.
        observeForever(observer)

        val subscription = LiveDataDisposable(this, observer)
        // Disposing the stream removes the observer through LiveDataDisposable on the main thread.
        // Nothing here ever completes the stream.
        emitter.setDisposable(subscription)
    }

/**
 * Creates an Observable that emits count down numbers in an specified time window
 */
fun io.reactivex.rxkotlin.Observables.countdown(
    count: Long,
    period: Long,
    timeUnit: TimeUnit,
    delay: Long = 0,
    scheduler: Scheduler = io.reactivex.schedulers.Schedulers.computation(),
): Observable<Long> {
    // interval ticks 0, 1, 2 and so on. With count 3 the mapped values are 3, 2, 1, 0, and the
    // tick that maps to -1 ends the stream. That gives count+1 items, the first after delay.
    return Observable.interval(delay, period, timeUnit, scheduler)
        .map { count - it }
        .takeWhile { it >= 0 }
}

fun <T : Any> createFlowable(
    mode: io.reactivex.BackpressureStrategy,
    source: (FlowableEmitter<T>) -> Unit,
): Flowable<T> {
    return Flowable.create({ emitter -> source(emitter) }, mode)
}

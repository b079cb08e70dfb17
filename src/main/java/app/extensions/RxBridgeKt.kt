package app.extensions

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import result.Result
import java.util.concurrent.TimeUnit
import ru.b_2
import ru.h_2
import ru.i_2
import ru.l_2
import ru.q_2
import ru.w_2
import ru.x_2

fun <T : Any> vw.d_2.timerOrDefault(delay: Long, timeUnit: TimeUnit, default: T, finalValue: T?): q_2<T> {
    val observable = q_2.r1(delay, timeUnit)
        .u0 { default }

    return observable
        .let { base ->
            if (finalValue != null) base.U0(finalValue) else base
        }
}

infix fun <T : Any> q_2<T>.concatWithItem(value: T): q_2<T> {
    // The given value is emitted after this source completes, and never if it errors.
    return this.A(q_2.q0(value))
}

fun <T : Any> h_2<T>.flowableToResult(): h_2<Result<Throwable, T>> {
    return this
        .S<Result<Throwable, T>> { value -> Result.Success(value) }
        .b0 { error -> Result.Failure(error) }
}

fun <T : Any> x_2<T>.singleToResult(): x_2<Result<Throwable, T>> {
    return this
        .x<Result<Throwable, T>> { value -> Result.Success(value) }
        .E { error -> Result.Failure(error) }
}

/**
 * The error is wrapped in SingleEvent so that consumers can handle it once.
 */
fun <T : Any> q_2<T>.observableToResult(): q_2<Result<SingleEvent<Throwable>, T>> {
    return this
        .u0<Result<SingleEvent<Throwable>, T>> { value -> Result.Success(value) }
        .F0 { error -> Result.Failure(SingleEvent(error)) }
}

fun <T : Any> x_2<T>.singleToWrappedResult(): x_2<Result<SingleEvent<Throwable>, T>> {
    return this
        .x<Result<SingleEvent<Throwable>, T>> { value -> Result.Success(value) }
        .E { error -> Result.Failure(SingleEvent(error)) }
}

/**
 * Emits every item paired with the item emitted before it
 */
fun <T : Any> q_2<T>.toPairs(): q_2<Pair<T, T>> {
    // The seed pair of two nulls lets the first real item become the second half of a pair; the
    // first emission is skipped below because it would still hold a null.
    return this
        .N0(Pair<T?, T?>(null, null)) { previous, new -> Pair(previous.second, new) }
        .T0(1)
        .o(Pair::class.java as Class<Pair<T, T>>)
}

fun <T : Any> x_2<Optional<T>>.unwrapSingleToMaybe(): l_2<T> {
    return this.R()
        .n { optional ->
            val present = optional.getOrNull()
            if (present == null) l_2.k() else l_2.u(present)
        }
}

fun <T : Any> l_2<T>.wrapMaybeToSingle(): x_2<Optional<T>> {
    return this
        .v { value -> optionalOf(value) }
        .S(Optional.None)
}

fun b_2.observeOnMainCompletable(): b_2 {
    return this.I(ww.a_2.b())
        .z(uu.a_2.a())
}

fun <T> q_2<T>.observeOnMainThread(): q_2<T> {
    return this.b1(ww.a_2.b())
        .A0(uu.a_2.a())
}

fun <T : Any> LiveData<T>.asNullSafeObservable(): q_2<Optional<T>> =
    q_2.C { emitter ->
        val observer = Observer<T> { value ->
            emitter.b(optionalOf(value))
        }

        // observeForever is not tied to any lifecycle, so the observer stays registered until the
        // disposable below is disposed.
        observeForever(observer)

        val subscription = LiveDataDisposable(this, observer)
        // Disposing the subscription removes the observer from the LiveData.
        emitter.d(subscription)
    }

/**
 * Creates an Observable that emits count down numbers in an specified time window
 */
fun vw.d_2.countdown(
    count: Long,
    period: Long,
    timeUnit: TimeUnit,
    delay: Long = 0,
    scheduler: w_2 = ww.a_2.a(),
): q_2<Long> {
    // Values run count, count-1, …, 0 and the stream ends at the first negative value. With count
    // 3, the output is 3, 2, 1, 0.
    return q_2.p0(delay, period, timeUnit, scheduler)
        .u0 { count - it }
        .k1 { it >= 0 }
}

fun <T : Any> createFlowable(
    mode: ru.a_2,
    source: (i_2<T>) -> Unit,
): h_2<T> {
    return h_2.r({ emitter -> source(emitter) }, mode)
}

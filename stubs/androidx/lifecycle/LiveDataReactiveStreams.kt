// Stand-in for androidx.lifecycle:lifecycle-reactivestreams(-ktx) (not served here): LiveData from a
// Reactive Streams Publisher, subscribed while the LiveData has active observers and cancelled when
// it has none, as the library does; an error from the publisher is rethrown on the main thread.
package androidx.lifecycle

import android.os.Handler
import android.os.Looper
import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription
import java.util.concurrent.atomic.AtomicReference

object LiveDataReactiveStreams {

    @JvmStatic
    fun <T> fromPublisher(publisher: Publisher<T>): LiveData<T> = PublisherLiveData(publisher)

    private class PublisherLiveData<T>(private val publisher: Publisher<T>) : LiveData<T>() {
        private val subscriber = AtomicReference<LiveDataSubscriber?>()

        override fun onActive() {
            super.onActive()
            val s = LiveDataSubscriber()
            subscriber.set(s)
            publisher.subscribe(s)
        }

        override fun onInactive() {
            super.onInactive()
            subscriber.getAndSet(null)?.cancelSubscription()
        }

        inner class LiveDataSubscriber : AtomicReference<Subscription?>(), Subscriber<T> {
            override fun onSubscribe(s: Subscription) {
                if (compareAndSet(null, s)) s.request(Long.MAX_VALUE) else s.cancel()
            }

            override fun onNext(item: T) {
                postValue(item)
            }

            override fun onError(ex: Throwable) {
                subscriber.compareAndSet(this, null)
                Handler(Looper.getMainLooper()).post {
                    throw RuntimeException(
                        "LiveData does not handle errors. Errors from publishers should be handled upstream and propagated as state",
                        ex
                    )
                }
            }

            override fun onComplete() {
                subscriber.compareAndSet(this, null)
            }

            fun cancelSubscription() {
                get()?.cancel()
            }
        }
    }
}

/** Creates an observable LiveData from a Reactive Streams Publisher. */
fun <T> Publisher<T>.toLiveData(): LiveData<T> = LiveDataReactiveStreams.fromPublisher(this)

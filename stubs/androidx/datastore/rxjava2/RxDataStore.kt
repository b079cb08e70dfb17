// Stand-in for androidx.datastore:datastore-rxjava2 (not served here): RxDataStore and its builder,
// over the real DataStore core, with the same file place and the same eager update.
package androidx.datastore.rxjava2

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.Serializer
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.dataStoreFile
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.functions.Function
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.reactive.asPublisher
import kotlinx.coroutines.runBlocking

class RxDataStore<T : Any> internal constructor(private val delegate: DataStore<T>) {

    /** Emits on the IO dispatcher, as the library does from its scope (Schedulers.io() by default), never during subscribe. */
    fun data(): Flowable<T> = Flowable.fromPublisher(delegate.data.asPublisher(Dispatchers.IO))

    /**
     * Runs the update at once, as the library does; the Single replays its outcome.
     */
    fun updateDataAsync(transform: Function<T, Single<T>>): Single<T> =
        Single.fromCallable { runBlocking { delegate.updateData { transform.apply(it).blockingGet() } } }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .cache()
            .also { it.subscribe({}, {}) }
}

class RxDataStoreBuilder<T : Any>(
    private val context: Context,
    private val fileName: String,
    private val serializer: Serializer<T>,
) {
    private var corruptionHandler: ReplaceFileCorruptionHandler<T>? = null
    private val migrations = mutableListOf<DataMigration<T>>()

    fun setCorruptionHandler(handler: ReplaceFileCorruptionHandler<T>): RxDataStoreBuilder<T> =
        apply { corruptionHandler = handler }

    fun addDataMigration(migration: DataMigration<T>): RxDataStoreBuilder<T> =
        apply { migrations.add(migration) }

    fun build(): RxDataStore<T> = RxDataStore(
        DataStoreFactory.create(
            serializer, corruptionHandler, migrations.toList(),
            CoroutineScope(Dispatchers.IO + SupervisorJob())
        ) { context.dataStoreFile(fileName) }
    )
}

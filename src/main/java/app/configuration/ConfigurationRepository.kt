/*
 * Caches the remote configuration JSON with a fetch timestamp and exposes it as shared Rx streams.
 * Fetch requests pass through a throttled trigger, and each result is written to the store. The
 * store's emissions are parsed, passed through ConfigFilter and replayed to every getter.
 * refreshIfExpired compares the stored timestamp with the configured max age.
 */
package app.configuration

import app.api.RxVersionedJsonStore
import app.api.setOptional
import app.di.AppLanguageApiCodeProvider
import app.extensions.ConnectivityFlow
import app.extensions.Optional
import app.extensions.optionalOf
import app.extensions.unwrapOptionalObservable
import app.zones.ZoneFeatureConfig
import com.quavedor.data.configuration.model.Configuration
import com.quavedor.data.configuration.model.MinAppVersion
import com.quavedor.data.configuration.model.ReferralCredits
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Completable
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import com.jakewharton.rx.replayingShare
import timber.log.Timber
import io.reactivex.subjects.PublishSubject
import org.threeten.bp.Duration
import org.threeten.bp.Clock

class ConfigurationRepository internal constructor(
    private val configurationJsonStore: RxVersionedJsonStore<Optional<ConfigWithTimestamp>>,
    private val configurationApi: ConfigurationApi,
    private val networkStateRepository: ConnectivityFlow,
    updateForcer: ConfigFilter,
    gson: Gson,
    dataFlavorConfig: ZoneFeatureConfig,
    private val clock: Clock,
    private val appLanguageApiCodeProvider: AppLanguageApiCodeProvider
) {
    private val configMaxAge: Duration = dataFlavorConfig.duration

    private val refreshTrigger = PublishSubject.create<Unit>()

    private val refreshSubscription: Completable
    private val configStream: Observable<Optional<Configuration>>
    private val configFlow: Observable<Configuration>
    private val configResultFlow: Observable<Optional<Configuration>>
    private val configAvailableFlow: Observable<Boolean>

    init {
        // Only the last trigger in each 10-second window passes. switchMapCompletable cancels any
        // unfinished fetch when a newer trigger arrives.
        refreshSubscription = refreshTrigger
            .throttleLast(10, TimeUnit.SECONDS)
            .switchMapCompletable { fetchAndStore() }
            .also { it.subscribe() }

        // Must come after that subscribe call, since PublishSubject drops items sent before anyone
        // subscribes.
        requestRefresh()

        // The same JSON is parsed twice: first as MinAppVersion for the filter, then fully as
        // Configuration. Empty store values are skipped before either parse.
        configStream = configurationJsonStore
            .observe()
            .toObservable()
            .unwrapOptionalObservable()
            .map { it.configJsonObject }
            .map { it to gson
                .fromJson<MinAppVersion>(it, object : TypeToken<MinAppVersion>() {}.type) }
            .compose { updateForcer.filterMinAppVersion(it) }
            .map { (configJson) ->
                optionalOf(try {
                    // A failed parse becomes an empty Optional rather than an error, which keeps
                    // the shared stream alive.
                    gson.fromJson<Configuration>(configJson, object : TypeToken<Configuration>() {}.type)
                } catch (e: Exception) {
                    Timber.Forest.e(e, "Parsing of cached value failed")
                    null
                })
            }
            .replayingShare()

        configFlow = configStream.unwrapOptionalObservable()

        configResultFlow = configStream

        // Empty parse results also map to true, so this emits true once after the first result and
        // never emits false.
        configAvailableFlow = configResultFlow
            .map { true }
            .distinctUntilChanged()
    }

    /**
     * Writing to the store makes configStream emit again and records the timestamp that
     * isCacheExpired reads.
     */
    private fun fetchAndStore(): Completable =
        configurationApi.fetchConfiguration(appLanguageApiCodeProvider.locale)
                .doOnError { Timber.Forest.e(it, "Error occurred while retrieving configuration") }
                // Retries each time the network reports a connection
                .retryWhen { networkStateRepository.connectivityState().filter { isConnected -> isConnected } }
                .flatMapCompletable { configJson ->
                    configurationJsonStore.setOptional(ConfigWithTimestamp(clock.millis(), configJson))
                }

    /**
     * Blocks until the store emits. An empty store yields 0, so the cache counts as expired.
     */
    private val lastSuccessTimestamp: Long
        get() = configurationJsonStore.observe().blockingFirst().getOrNull()?.lastSuccessConfigTimestamp ?: 0L

    /**
     * With a max age of 3,600,000 ms and a fetch stored at 1,000,000 ms, this becomes true once
     * the clock passes 4,600,000.
     */
    private val isCacheExpired: Boolean
        get() = lastSuccessTimestamp + configMaxAge.toMillis() < clock.millis()

    fun refreshIfExpired() {
        if (isCacheExpired) {
            requestRefresh()
        }
    }

    fun getConfigFlow(): Observable<Configuration> =
        configFlow

    fun getConfigResultFlow(): Observable<Optional<Configuration>> =
        configResultFlow

    /**
     * Wrapping in Optional lets a null referralCredits pass through, since RxJava streams cannot
     * carry null.
     */
    fun getAppVariablesFlow(): Observable<Optional<ReferralCredits?>> =
        configFlow.map { optionalOf(it.referralCredits) }

    fun getConfigAvailableFlow(): Observable<Boolean> =
        configAvailableFlow

    fun requestRefresh() {
        refreshTrigger.onNext(Unit)
    }
}

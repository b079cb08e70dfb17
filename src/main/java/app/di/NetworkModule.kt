/*
 * Builds the networking stack: an OkHttp builder with header, logging, polling, remote-logging and
 * replay interceptors, a traffic-tagging socket factory and a disk cache, plus one shared Gson and
 * two Retrofit instances for the oauth and mobile paths. The builder is built either plain or with
 * an auth interceptor appended. The resulting client and the Gson then feed the Retrofit
 * providers, and the mobile one also passes Gson to its error-mapping call adapter.
 */
package app.di

import android.content.Context
import android.net.TrafficStats
import app.api.errors.ErrorMappingCallAdapterFactory
import app.extensions.registerAdapterFactories
import app.network.TransactionPollingInterceptor
import app.wiring.GeoLocationInterceptor
import app.wiring.RemoteLoggingInterceptor
import app.wiring.UserAgentInterceptor
import auth2.AuthInterceptor
import com.quavedor.common.gson.DurationTypeAdapter
import com.quavedor.common.gson.OptionalTypeAdapterFactory
import com.quavedor.errorhandling.QuavedorApiErrorTypeAdapterFactory
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapterFactory
import okhttp3.logging.HttpLoggingInterceptor
import okreplay.OkReplayInterceptor
import okhttp3.Cache
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import java.net.Socket
import javax.net.SocketFactory
import org.threeten.bp.Duration
import io.reactivex.schedulers.Schedulers
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

internal object NetworkModule {

    /**
     * Level NONE keeps the interceptor in the chain but makes it log nothing.
     */
    fun provideLoggingInterceptor() = HttpLoggingInterceptor().apply {
        level = HttpLoggingInterceptor.Level.NONE
    }

    /**
     * Application interceptors run in the order added, so of these six the user agent one runs
     * first and the replay one last. The cache holds 5 * 1024 * 1024 = 5,242,880 bytes in the app
     * cache directory.
     */
    fun provideHttpClientBuilder(
        context: Context,
        httpLoggingInterceptor: HttpLoggingInterceptor,
        userAgentHeaderInterceptor: UserAgentInterceptor,
        geoLocationHeaderInterceptor: GeoLocationInterceptor,
        transactionInterceptor: TransactionPollingInterceptor,
        okReplayInterceptor: OkReplayInterceptor,
        remoteLoggingInterceptor: RemoteLoggingInterceptor
    ) = OkHttpClient.Builder()
        .addInterceptor(userAgentHeaderInterceptor)
        .addInterceptor(httpLoggingInterceptor)
        .addInterceptor(geoLocationHeaderInterceptor)
        .addInterceptor(transactionInterceptor)
        .addInterceptor(remoteLoggingInterceptor)
        .addInterceptor(okReplayInterceptor)
        .socketFactory(TrafficStatsSocketFactory(SocketFactory.getDefault()))
        .cache(Cache(directory = context.cacheDir, maxSize = 5 * 1024 * 1024))

    private class TrafficStatsSocketFactory(
        socketFactory: SocketFactory,
    ) : DelegatingSocketFactory(socketFactory) {
        // Passes each wrapped socket to TrafficStats.tagSocket, which applies the calling thread's
        // stats tag, and returns that same socket.
        override fun wrapSocket(socket: Socket): Socket {
            TrafficStats.tagSocket(socket)
            return socket
        }
    }

    /**
     * Field names map to snake case, so baseUrl becomes base_url. Gson gives later registrations
     * precedence, and nullSafe lets null Durations pass without reaching DurationTypeAdapter.
     * Reading the Lazy's value resolves the injected factory set at this point.
     */
    fun provideGson(
        typeAdapterFactoriesSet: Lazy<Set<TypeAdapterFactory>>
    ) =
        GsonBuilder()
            .setFieldNamingStrategy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .registerTypeAdapterFactory(QuavedorApiErrorTypeAdapterFactory())
            .registerTypeAdapterFactory(OptionalTypeAdapterFactory())
            .registerAdapterFactories(typeAdapterFactoriesSet.value)
            .registerTypeAdapter(Duration::class.java, DurationTypeAdapter().nullSafe())
            .enableComplexMapKeySerialization()
            .create()

    fun buildClient(builder: OkHttpClient.Builder) =
        builder.build()

    /**
     * addInterceptor changes the given builder, placing the auth interceptor after every
     * interceptor already on it.
     */
    fun buildAuthenticatedClient(
        builder: OkHttpClient.Builder,
        authenticateInterceptor: AuthInterceptor
    ) =
        builder.addInterceptor(authenticateInterceptor).build()

    fun provideReplayInterceptor(): OkReplayInterceptor {
        return OkReplayInterceptor()
    }

    fun provideRetrofit(
        gson: Gson,
        okHttpClient: OkHttpClient,
        apiConfig: ApiConfig
    ): Retrofit {
        // Retrofit requires the base URL to end in a slash, which the appended /oauth/ supplies.
        // Rx calls are subscribed on the io scheduler.
        return Retrofit.Builder()
            .addConverterFactory(
                GsonConverterFactory.create(gson)
            )
            .addCallAdapterFactory(
                RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io())
            )
            .baseUrl(apiConfig.baseUrl + "/oauth/")
            .client(okHttpClient)
            .build()
    }

    fun provideMobileRetrofit(
        gson: Gson,
        okHttpClient: OkHttpClient,
        apiConfig: ApiConfig
    ): Retrofit {
        // Retrofit asks converter factories in the order added. The Gson factory supplies no
        // string converters, so those conversions can reach EnumConverterFactory.
        return Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addConverterFactory(EnumConverterFactory())
            .addCallAdapterFactory(
                ErrorMappingCallAdapterFactory(
                    RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()),
                    gson
                )
            )
            .baseUrl(apiConfig.baseUrl + "/mobile/")
            .client(okHttpClient)
            .build()
    }
}

/*
 * Produces an OkHttpClient.Builder from seven inputs: a Context, an HttpLoggingInterceptor, and
 * the UserAgentInterceptor, GeoLocationInterceptor, TransactionPollingInterceptor,
 * OkReplayInterceptor and RemoteLoggingInterceptor, each reached through its own Provider. get()
 * resolves all seven and passes them in that order to the static provideOkHttpBuilder.
 * provideOkHttpBuilder delegates to NetworkModule.INSTANCE.provideHttpClientBuilder and throws
 * NullPointerException if that returns null. The factory caches nothing. Whether callers share a
 * builder depends on how the factory is wrapped; DaggerAppComponent places it behind a
 * DelegateFactory with no DoubleCheck.
 */
package app.di;

import android.content.Context;

import app.network.TransactionPollingInterceptor;

import app.wiring.GeoLocationInterceptor;
import app.wiring.RemoteLoggingInterceptor;
import app.wiring.UserAgentInterceptor;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

import okhttp3.OkHttpClient;

import okreplay.OkReplayInterceptor;

public final class OkHttpBuilderFactory implements Factory<OkHttpClient.Builder> {
  /**
   * All seven provider fields are final and set once by the constructor. None is checked for null,
   * so a null provider fails only when get() calls it.
   */
  private final Provider<Context> contextProvider;
  private final Provider <HttpLoggingInterceptor> loggingInterceptorProvider;
  private final Provider<UserAgentInterceptor> userAgentInterceptorProvider;
  private final Provider<GeoLocationInterceptor> geoLocationInterceptorProvider;
  private final Provider<TransactionPollingInterceptor> transactionPollingInterceptorProvider;
  private final Provider<OkReplayInterceptor> okReplayInterceptorProvider;
  private final Provider<RemoteLoggingInterceptor> remoteLoggingInterceptorProvider;

  /**
   * Every parameter has a different type, so swapping arguments in a call to this constructor or
   * to create() fails to compile rather than miswiring the builder.
   */
  public OkHttpBuilderFactory(Provider<Context> contextProvider,
                              Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
                              Provider<UserAgentInterceptor> userAgentInterceptorProvider,
                              Provider<GeoLocationInterceptor> geoLocationInterceptorProvider,
                              Provider<TransactionPollingInterceptor> transactionPollingInterceptorProvider,
                              Provider<OkReplayInterceptor> okReplayInterceptorProvider,
                              Provider<RemoteLoggingInterceptor> remoteLoggingInterceptorProvider
                              ) {
    this.contextProvider = contextProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.userAgentInterceptorProvider = userAgentInterceptorProvider;
    this.geoLocationInterceptorProvider = geoLocationInterceptorProvider;
    this.transactionPollingInterceptorProvider = transactionPollingInterceptorProvider;
    this.okReplayInterceptorProvider = okReplayInterceptorProvider;
    this.remoteLoggingInterceptorProvider = remoteLoggingInterceptorProvider;
  }
  public static OkHttpBuilderFactory create(Provider<Context> contextProvider,
                                            Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
                                            Provider<UserAgentInterceptor> userAgentInterceptorProvider,
                                            Provider<GeoLocationInterceptor> geoLocationInterceptorProvider,
                                            Provider<TransactionPollingInterceptor> transactionPollingInterceptorProvider,
                                            Provider<OkReplayInterceptor> okReplayInterceptorProvider,
                                            Provider<RemoteLoggingInterceptor> remoteLoggingInterceptorProvider ) {
    return new OkHttpBuilderFactory(
      contextProvider,
      loggingInterceptorProvider,
      userAgentInterceptorProvider,
      geoLocationInterceptorProvider,
      transactionPollingInterceptorProvider,
      okReplayInterceptorProvider,
      remoteLoggingInterceptorProvider);
  }

  /**
   * Java evaluates the arguments left to right, so contextProvider is asked first and
   * remoteLoggingInterceptorProvider last. If one provider throws, the ones after it are not
   * called. Providers that DaggerAppComponent wraps in DoubleCheck return their cached instance
   * here.
   */
  @Override
  public OkHttpClient.Builder get() {
    return provideOkHttpBuilder(
      contextProvider.get(),
      loggingInterceptorProvider.get(),
      userAgentInterceptorProvider.get(),
      geoLocationInterceptorProvider.get(),
      transactionPollingInterceptorProvider.get(),
      okReplayInterceptorProvider.get(),
      remoteLoggingInterceptorProvider.get()
      );
  }

  /**
   * Can be called directly with ready objects, bypassing providers. The null check applies to
   * NetworkModule's result, not to the seven arguments, which are passed through unchecked.
   */
  public static OkHttpClient.Builder provideOkHttpBuilder(Context context,
                                                          HttpLoggingInterceptor loggingInterceptor,
                                                          UserAgentInterceptor userAgentInterceptor,
                                                          GeoLocationInterceptor geoLocationInterceptor,
                                                          TransactionPollingInterceptor transactionPollingInterceptor,
                                                          OkReplayInterceptor okReplayInterceptor,
                                                          RemoteLoggingInterceptor remoteLoggingInterceptor) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideHttpClientBuilder(
      context,
      loggingInterceptor,
      userAgentInterceptor,
      geoLocationInterceptor,
      transactionPollingInterceptor,
      okReplayInterceptor,
      remoteLoggingInterceptor
    ));
  }
}

/*
 * Supplies the HttpLoggingInterceptor from NetworkModule to Dagger as a stateless factory; get
 * delegates to the static method, which the generated component can also call without an instance.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.logging.HttpLoggingInterceptor;

public final class AnalyticsServiceFactory implements Factory<HttpLoggingInterceptor> {
  public static AnalyticsServiceFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static HttpLoggingInterceptor provideLoggingInterceptor() {
    // checkNotNullFromProvides throws if the module returns null, so callers never receive null.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideLoggingInterceptor());
  }

  @Override
  public HttpLoggingInterceptor get() {
    return provideLoggingInterceptor();
  }

  /**
   * The holder class creates the single instance on the first getInstance call.
   */
  private static final class InstanceHolder {
    private static final AnalyticsServiceFactory INSTANCE = new AnalyticsServiceFactory();
  }
}

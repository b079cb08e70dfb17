/*
 * Builds a UserAgentInterceptor from an EventConfig and an AppLanguageApiCodeProvider. Both are
 * fetched from providers at each get call and passed in that order to newInstance.
 */
package app.wiring;

import app.di.AppLanguageApiCodeProvider;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class HolderProvider implements Factory<UserAgentInterceptor> {
  private final Provider<EventConfig> sourceProvider;

  private final Provider<AppLanguageApiCodeProvider> clientProvider;

  public HolderProvider(Provider<EventConfig> sourceProvider, Provider<AppLanguageApiCodeProvider> clientProvider) {
    this.sourceProvider = sourceProvider;
    this.clientProvider = clientProvider;
  }

  public static HolderProvider create(Provider<EventConfig> sourceProvider, Provider<AppLanguageApiCodeProvider> clientProvider) {
    return new HolderProvider(sourceProvider,clientProvider);
  }

  public static UserAgentInterceptor newInstance(EventConfig source,
      AppLanguageApiCodeProvider client) {
    return new UserAgentInterceptor(source,client);
  }

  @Override
  public UserAgentInterceptor get() {
    // A new interceptor is constructed on every call, and both dependencies are requested again
    // from their providers each time.
    return newInstance(sourceProvider.get(),clientProvider.get());
  }
}

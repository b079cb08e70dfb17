/*
 * Builds ConfigRefreshLifecycleCallbacks around a ConfigurationRepository that has not been
 * resolved yet.
 */
package app.di2;

import app.configuration.ConfigurationRepository;
import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProviderFactory implements Factory<ConfigRefreshLifecycleCallbacks> {
  private final Provider<ConfigurationRepository> provider;

  public ProviderFactory(final Provider<ConfigurationRepository> provider) {
      this.provider = provider;
  }

  @Override
  public ConfigRefreshLifecycleCallbacks get() {
      // DoubleCheck.lazy delays provider.get() until the Lazy is first read and then keeps that
      // value. Each get() here makes a new Lazy and a new callbacks object.
      return provideInstance(DoubleCheck.lazy(this.provider));
  }

  public static ProviderFactory create(final Provider<ConfigurationRepository> provider) {
      return new ProviderFactory(provider);
  }

  public static ConfigRefreshLifecycleCallbacks provideInstance(final Lazy<ConfigurationRepository> presenter) {
      return new ConfigRefreshLifecycleCallbacks(presenter);
  }
}

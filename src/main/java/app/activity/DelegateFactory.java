/*
 * Builds ActivityTransitionLogger from a single FlavorConfig provider. ActivityTransitionLogger is
 * the twelfth dependency SessionFactory needs, so this factory can fill that slot.
 */
package app.activity;

import app.service.di.FlavorConfig;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DelegateFactory implements Factory<ActivityTransitionLogger> {
  private final Provider<FlavorConfig> provider;

  public DelegateFactory(Provider<FlavorConfig> provider) {
    this.provider = provider;
  }

  @Override
  public ActivityTransitionLogger get() {
    // One provider call and one new logger per get.
    return newInstance(provider.get());
  }

  public static DelegateFactory create(Provider<FlavorConfig> provider) {
    return new DelegateFactory(provider);
  }

  public static ActivityTransitionLogger newInstance(FlavorConfig flavorConfig) {
    return new ActivityTransitionLogger(flavorConfig);
  }
}

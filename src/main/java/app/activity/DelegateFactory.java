package app.activity;

import app.service.di.FlavorConfig;

import hu.e_2;

/**
 * Builds an ActivityTransitionLogger from the FlavorConfig supplied by its provider.
 */
public final class DelegateFactory implements e_2<ActivityTransitionLogger> {
  private final zw.a_2<FlavorConfig> provider;

  public DelegateFactory(zw.a_2<FlavorConfig> provider) {
    this.provider = provider;
  }

  @Override
  public ActivityTransitionLogger get() {
    // The FlavorConfig is fetched when get runs, not when the factory is constructed.
    return newInstance(provider.get());
  }

  public static DelegateFactory create(zw.a_2<FlavorConfig> provider) {
    return new DelegateFactory(provider);
  }

  public static ActivityTransitionLogger newInstance(FlavorConfig flavorConfig) {
    return new ActivityTransitionLogger(flavorConfig);
  }
}

/*
 * Bridges a Context provider to LocationPermissionChecker construction; LocationComponent wraps
 * this factory in SingleCheck, so within that component the first checker built is reused.
 */
package app.location2;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Unscoped. Every get() wraps the current Context in a new LocationPermissionChecker.
 */
public final class ContextLocationFactory implements Factory<LocationPermissionChecker> {
  private final Provider<Context> contextProvider;

  public ContextLocationFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ContextLocationFactory create(Provider<Context> contextProvider) {
    return new ContextLocationFactory(contextProvider);
  }

  /**
   * Static entry that constructs the checker from an already resolved Context.
   */
  public static LocationPermissionChecker provide(Context context) {
    return new LocationPermissionChecker(context);
  }

  @Override
  public LocationPermissionChecker get() {
    return provide(contextProvider.get());
  }
}

/*
 * Builds SlideDeckLauncher from an ActivityProvider. SlideDeckLauncher is the sixth dependency
 * SessionFactory needs, so this factory can fill that slot.
 */
package app.activity;

import activity.ActivityProvider;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class HolderFactory implements Factory<SlideDeckLauncher> {
  private final Provider<ActivityProvider> provider;

  public HolderFactory(Provider<ActivityProvider> provider) {
    this.provider = provider;
  }

  @Override
  public SlideDeckLauncher get() {
    // One provider call and one new launcher per get.
    return newInstance(provider.get());
  }

  public static HolderFactory create(Provider<ActivityProvider> provider) {
    return new HolderFactory(provider);
  }

  public static SlideDeckLauncher newInstance(ActivityProvider activityProvider) {
    return new SlideDeckLauncher(activityProvider);
  }
}

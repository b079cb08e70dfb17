package app.activity;

import activity.ActivityProvider;

import hu.e_2;

/**
 * Builds a SlideDeckLauncher from the ActivityProvider supplied by its provider.
 */
public final class HolderFactory implements e_2<SlideDeckLauncher> {
  private final zw.a_2<ActivityProvider> provider;

  public HolderFactory(zw.a_2<ActivityProvider> provider) {
    this.provider = provider;
  }

  @Override
  public SlideDeckLauncher get() {
    // The ActivityProvider is resolved on each get call.
    return newInstance(provider.get());
  }

  public static HolderFactory create(zw.a_2<ActivityProvider> provider) {
    return new HolderFactory(provider);
  }

  public static SlideDeckLauncher newInstance(ActivityProvider activityProvider) {
    return new SlideDeckLauncher(activityProvider);
  }
}

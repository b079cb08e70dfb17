/*
 * Builds a SoundEffectPlayer from an Android Context and an ActivityController. get asks both
 * providers once per call, while newInstance builds from values already at hand.
 */
package app.activity;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ContextFactory implements Factory<SoundEffectPlayer> {
  private final Provider<Context> firstProvider;

  private final Provider<ActivityController> secondProvider;

  public ContextFactory(Provider<Context> firstProvider,
      Provider<ActivityController> secondProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  @Override
  public SoundEffectPlayer get() {
    // Context comes first and ActivityController second, matching the SoundEffectPlayer
    // constructor order.
    return newInstance(firstProvider.get(), secondProvider.get());
  }

  public static ContextFactory create(Provider<Context> firstProvider,
      Provider<ActivityController> secondProvider) {
    return new ContextFactory(firstProvider, secondProvider);
  }

  public static SoundEffectPlayer newInstance(Context firstParam,
      ActivityController secondParam) {
    return new SoundEffectPlayer(firstParam, secondParam);
  }
}

package app.activity;

import android.content.Context;

import hu.e_2;

/**
 * Builds a SoundEffectPlayer from an Android Context and the ActivityController.
 */
public final class ContextFactory implements e_2<SoundEffectPlayer> {
  private final zw.a_2<Context> firstProvider;

  private final zw.a_2<ActivityController> secondProvider;

  public ContextFactory(zw.a_2<Context> firstProvider,
      zw.a_2<ActivityController> secondProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  @Override
  public SoundEffectPlayer get() {
    // Each call resolves a Context and a controller from their providers. Their lifetimes are
    // governed by those providers.
    return newInstance(firstProvider.get(), secondProvider.get());
  }

  public static ContextFactory create(zw.a_2<Context> firstProvider,
      zw.a_2<ActivityController> secondProvider) {
    return new ContextFactory(firstProvider, secondProvider);
  }

  public static SoundEffectPlayer newInstance(Context firstParam,
      ActivityController secondParam) {
    return new SoundEffectPlayer(firstParam, secondParam);
  }
}

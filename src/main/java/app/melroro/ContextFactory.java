/*
 * Dagger Factory for MapLayerMapper. get resolves the Context Provider and passes the result to
 * the static provide, which constructs a new MapLayerMapper on each call; nothing is cached here.
 */
package app.melroro;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ContextFactory implements Factory<MapLayerMapper> {
  private final Provider<Context> context1;

  public ContextFactory(Provider<Context> context1) {
    this.context1 = context1;
  }

  @Override
  public MapLayerMapper get() {
    return provide(context1.get());
  }

  public static ContextFactory create(Provider<Context> context1) {
    return new ContextFactory(context1);
  }

  public static MapLayerMapper provide(Context context1) {
    return new MapLayerMapper(context1);
  }
}

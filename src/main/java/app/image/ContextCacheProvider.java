/*
 * Supplies an ImageFileCompressor built from the Context that its one Provider yields when get is
 * called; newInstance holds the construction, so get and direct callers share it.
 */
package app.image;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ContextCacheProvider implements Factory<ImageFileCompressor> {
  private final Provider<Context> contextProvider;

  public ContextCacheProvider(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ContextCacheProvider create(Provider<Context> contextProvider) {
    return new ContextCacheProvider(contextProvider);
  }

  public static ImageFileCompressor newInstance(Context context) {
    return new ImageFileCompressor(context);
  }

  @Override
  public ImageFileCompressor get() {
    // Each call constructs a fresh compressor.
    return newInstance(contextProvider.get());
  }
}

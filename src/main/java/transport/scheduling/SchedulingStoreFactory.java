package transport.scheduling;

import kh.b_2;
import ph.f_2;
import zw.a_2;

/**
 * Each get() resolves the config provider again and builds the store through
 * BackendModule.provideStore, with no caching.
 */
public final class SchedulingStoreFactory implements b_2<f_2> {
  private final a_2<sh.a_2> sourceProvider;

  public SchedulingStoreFactory(a_2<sh.a_2> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  @Override
  public f_2 get() {
    return provideStore(sourceProvider.get());
  }

  public static f_2 provideStore(sh.a_2 source) {
    return kh.d_2.c(BackendModule.provideStore(source), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SchedulingStoreFactory create(a_2<sh.a_2> sourceProvider) {
    return new SchedulingStoreFactory(sourceProvider);
  }
}

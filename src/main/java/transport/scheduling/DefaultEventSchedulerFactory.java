package transport.scheduling;

import jh.e_2;
import kh.b_2;
import ph.x_2;
import qh.d_2;
import zw.a_2;

import java.util.concurrent.Executor;

/**
 * Providers are held, not resolved. Each get() resolves all five and builds a new
 * DefaultEventScheduler, so schedulers share only what the providers share.
 */
public final class DefaultEventSchedulerFactory implements b_2<DefaultEventScheduler> {
  private final a_2<Executor> executorProvider;

  private final a_2<e_2> backendsProvider;

  private final a_2<x_2> uploaderProvider;

  private final a_2<d_2> storeProvider;

  /**
   * Fully qualified because the class also implements kh.b_2, which is imported under the same
   * simple name.
   */
  private final a_2<rh.b_2> synchronizerProvider;

  public DefaultEventSchedulerFactory(
      a_2<Executor> executorProvider,
      a_2<e_2> backendsProvider,
      a_2<x_2> uploaderProvider,
      a_2<d_2> storeProvider,
      a_2<rh.b_2> synchronizerProvider) {
    this.executorProvider = executorProvider;
    this.backendsProvider = backendsProvider;
    this.uploaderProvider = uploaderProvider;
    this.storeProvider = storeProvider;
    this.synchronizerProvider = synchronizerProvider;
  }

  public static DefaultEventSchedulerFactory create(
      a_2<Executor> executorProvider,
      a_2<e_2> backendsProvider,
      a_2<x_2> uploaderProvider,
      a_2<d_2> storeProvider,
      a_2<rh.b_2> synchronizerProvider) {
    return new DefaultEventSchedulerFactory(
            executorProvider,
            backendsProvider,
            uploaderProvider,
            storeProvider,
            synchronizerProvider);
  }

  /**
   * Parameter order mirrors the DefaultEventScheduler constructor: executor, backends, uploader,
   * store, synchronizer.
   */
  public static DefaultEventScheduler newInstance(
      Executor executor,
      e_2 backends,
      x_2 uploader,
      d_2 store,
      rh.b_2 synchronizer) {
    return new DefaultEventScheduler(
            executor, backends, uploader, store, synchronizer);
  }

  @Override
  public DefaultEventScheduler get() {
    return newInstance(
        executorProvider.get(),
        backendsProvider.get(),
        uploaderProvider.get(),
        storeProvider.get(),
        synchronizerProvider.get());
  }
}

/*
 * Dagger factory for DefaultEventScheduler that keeps providers for its executor, backend
 * registry, uploader, event store and synchronization guard. Nothing is cached: each get()
 * resolves all five providers and builds a new scheduler through newInstance.
 */
package transport.scheduling;

import com.google.android.datatransport.runtime.backends.BackendRegistry;
import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import javax.inject.Provider;

import java.util.concurrent.Executor;

public final class DefaultEventSchedulerFactory implements Factory<DefaultEventScheduler> {
  private final Provider<Executor> executorProvider;

  private final Provider<BackendRegistry> backendsProvider;

  private final Provider<WorkScheduler> uploaderProvider;

  private final Provider<EventStore> storeProvider;

  /**
   * Fully qualified because the class also implements Factory, which is imported under the same
   * simple name.
   */
  private final Provider<SynchronizationGuard> synchronizerProvider;

  /**
   * Only stores the providers; none is resolved until get() runs, so construction does not need
   * the dependencies to be ready.
   */
  public DefaultEventSchedulerFactory(
      Provider<Executor> executorProvider,
      Provider<BackendRegistry> backendsProvider,
      Provider<WorkScheduler> uploaderProvider,
      Provider<EventStore> storeProvider,
      Provider<SynchronizationGuard> synchronizerProvider) {
    this.executorProvider = executorProvider;
    this.backendsProvider = backendsProvider;
    this.uploaderProvider = uploaderProvider;
    this.storeProvider = storeProvider;
    this.synchronizerProvider = synchronizerProvider;
  }

  /**
   * Static alias for the constructor, with the same parameter order.
   */
  public static DefaultEventSchedulerFactory create(
      Provider<Executor> executorProvider,
      Provider<BackendRegistry> backendsProvider,
      Provider<WorkScheduler> uploaderProvider,
      Provider<EventStore> storeProvider,
      Provider<SynchronizationGuard> synchronizerProvider) {
    return new DefaultEventSchedulerFactory(
            executorProvider,
            backendsProvider,
            uploaderProvider,
            storeProvider,
            synchronizerProvider);
  }

  /**
   * Builds the scheduler straight from ready dependencies; the arguments go positionally to the
   * DefaultEventScheduler constructor, which takes the same five types in this order.
   */
  public static DefaultEventScheduler newInstance(
      Executor executor,
      BackendRegistry backends,
      WorkScheduler uploader,
      EventStore store,
      SynchronizationGuard synchronizer) {
    return new DefaultEventScheduler(
            executor, backends, uploader, store, synchronizer);
  }

  /**
   * Providers are resolved in field order, executor first and guard last, and passed positionally
   * to newInstance.
   */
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

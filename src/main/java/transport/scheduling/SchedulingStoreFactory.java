/*
 * Dagger factory for SchedulerConfig: get() pulls a Clock from sourceProvider and runs
 * provideStore, which delegates to BackendModule.provideStore and throws a NullPointerException
 * with a fixed message if that returns null. Nothing is cached, so every get() calls through
 * again.
 */
package transport.scheduling;

import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;
import com.google.android.datatransport.runtime.dagger.internal.Preconditions;
import com.google.android.datatransport.runtime.time.Clock;
import javax.inject.Provider;

public final class SchedulingStoreFactory implements Factory<SchedulerConfig> {
  private final Provider<Clock> sourceProvider;

  public SchedulingStoreFactory(Provider<Clock> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  @Override
  public SchedulerConfig get() {
    return provideStore(sourceProvider.get());
  }

  public static SchedulerConfig provideStore(Clock source) {
    return Preconditions.checkNotNull(BackendModule.provideStore(source), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SchedulingStoreFactory create(Provider<Clock> sourceProvider) {
    return new SchedulingStoreFactory(sourceProvider);
  }
}

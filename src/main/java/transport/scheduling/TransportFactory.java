/*
 * Dagger factory for the upload WorkScheduler: it holds providers for a Context, EventStore,
 * SchedulerConfig and Clock, and get() resolves all four and passes them to newInstance.
 * newInstance delegates to SchedulingModule.provideUploader, which builds a new JobInfoScheduler
 * on each call, so no two get() calls share a scheduler.
 */
package transport.scheduling;

import android.content.Context;
import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.dagger.internal.Preconditions;
import com.google.android.datatransport.runtime.time.Clock;
import javax.inject.Provider;

public final class TransportFactory implements Factory<WorkScheduler> {
    private final Provider<Context> contextProvider;
    private final Provider<EventStore> storeProvider;
    private final Provider<SchedulerConfig> backendProvider;
    private final Provider<Clock> configProvider;

    public TransportFactory(Provider<Context> contextProvider, Provider<EventStore> storeProvider, Provider<SchedulerConfig> backendProvider, Provider<Clock> configProvider) {
        this.contextProvider = contextProvider;
        this.storeProvider = storeProvider;
        this.backendProvider = backendProvider;
        this.configProvider = configProvider;
    }

    public static TransportFactory create(Provider<Context> contextProvider, Provider<EventStore> storeProvider, Provider<SchedulerConfig> backendProvider, Provider<Clock> configProvider) {
        return new TransportFactory(contextProvider, storeProvider, backendProvider, configProvider);
    }

    /**
     * Fails fast with a NullPointerException carrying the fixed message if provideUploader ever
     * returns null, so get() never hands out null.
     */
    public static WorkScheduler newInstance(Context context, EventStore store, SchedulerConfig backend, Clock config) {
        return Preconditions.checkNotNull(SchedulingModule.provideUploader(context, store, backend, config), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public WorkScheduler get() {
        // Argument order follows provideUploader: context, store, SchedulerConfig, Clock; all four
        // providers are resolved on every call.
        return newInstance(this.contextProvider.get(), this.storeProvider.get(), this.backendProvider.get(), this.configProvider.get());
    }
}

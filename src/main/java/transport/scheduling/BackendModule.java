package transport.scheduling;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;
import com.google.android.datatransport.runtime.time.Clock;

public abstract class BackendModule {

    /**
     * Hands config straight to SchedulerConfig.getDefault; SchedulingStoreFactory wraps this call.
     */
    static SchedulerConfig provideStore(Clock config) {
        return SchedulerConfig.getDefault(config);
    }
}

/*
 * Static provider method for the upload WorkScheduler; TransportFactory calls it with a context,
 * event store, SchedulerConfig and Clock and rejects a null result.
 */
package transport.scheduling;

import android.content.Context;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoScheduler;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.time.Clock;

public abstract class SchedulingModule {

    /**
     * Builds a new JobInfoScheduler uploader on every call from context, store and backend.
     */
    static WorkScheduler provideUploader(Context context,
                                   EventStore store,
                                   SchedulerConfig backend,
                                   Clock config) {
        // Typed as the WorkScheduler interface, so callers depend only on that type and not on
        // JobInfoScheduler.
        WorkScheduler uploader = new JobInfoScheduler(context, store, backend);
       return uploader;
    }
}

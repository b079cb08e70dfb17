package transport.scheduling;

import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;

/**
 * The outcome is reported through the callback; the method itself returns nothing.
 */
public interface EventScheduler {

    /**
     * Schedules the given logEvent.
     *
     * @param context The context to bind the event to
     * @param event The event to send to the backend
     * @param callback The callback for when the schedule attempt completes
     */
    void schedule(TransportContext context, EventInternal event, TransportScheduleCallback callback);
}

/*
 * Schedules transport events asynchronously: schedule queues work on the executor and returns at
 * once, and the callback later reports the outcome from the executor's thread. The queued work
 * looks up the backend named by the context, lets it decorate the event, then stores the event and
 * asks the uploader to schedule work inside one synchronization guard section.
 */
package transport.scheduling;

import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.TransportRuntime;
import com.google.android.datatransport.runtime.backends.BackendRegistry;
import com.google.android.datatransport.runtime.backends.TransportBackend;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

/**
 * The default implementation of {@link EventScheduler}
 */
public class DefaultEventScheduler implements EventScheduler {

    private static final Logger logger = Logger.getLogger(TransportRuntime.class.getName());

    private final Executor executor;
    private final BackendRegistry backends;
    private final WorkScheduler uploader;
    private final EventStore store;
    private final SynchronizationGuard synchronizer;

    public DefaultEventScheduler(Executor executor,
                                 BackendRegistry backends,
                                 WorkScheduler uploader,
                                 EventStore store,
                                 SynchronizationGuard synchronizer) {
        this.executor = executor;
        this.backends = backends;
        this.uploader = uploader;
        this.store = store;
        this.synchronizer = synchronizer;
    }

    /**
     * Schedules the given event.
     *
     * @param context The context to bind the event to
     * @param event The event to send to the backend
     * @param callback The callback for when the schedule attempt completes
     */
    @Override
    public void schedule(TransportContext context, EventInternal event, TransportScheduleCallback callback) {

        executor.execute(() -> {

            try {

                TransportBackend backend = backends.get(context.getBackendName());

                // An unregistered backend name ends the attempt before anything is persisted; the
                // callback gets an IllegalArgumentException naming the backend.
                if (backend == null) {
                    String message = String.format("Transport backend '%s' is not registered", context.getBackendName());
                    logger.warning(message);
                    callback.onSchedule(new IllegalArgumentException(message));
                    return;
                }

                // Allow the Backend to decorate the logEvent
                final EventInternal eventInternal = backend.decorate(event);

                // Persisting and scheduling run in one critical section so the guard holds across
                // both steps; the lambda returns null only because runCriticalSection expects a
                // value.
                synchronizer.runCriticalSection(() -> {
                    store.persist(context, eventInternal);
                    uploader.schedule(context, 1);
                    return null;
                });

                // A null argument signals success; it is reached only after the critical section
                // returned without throwing.
                callback.onSchedule(null);

            } catch (Exception exception) {
                logger.warning("Error scheduling event " + exception.getMessage());
                callback.onSchedule(exception);
            }
        });
    }
}

package transport.scheduling;

import gh.j_2;
import ih.i_2;
import ih.o;
import ih.t_2;
import jh.e_2;
import jh.m_2;
import ph.x_2;
import qh.d_2;
import rh.b_2;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

/**
 * The default implementation of {@link EventScheduler}
 */
public class DefaultEventScheduler implements EventScheduler {

    private static final Logger logger = Logger.getLogger(t_2.class.getName());

    private final Executor executor;
    private final e_2 backends;
    private final x_2 uploader;
    private final d_2 store;
    private final b_2 synchronizer;

    public DefaultEventScheduler(Executor executor,
                                 e_2 backends,
                                 x_2 uploader,
                                 d_2 store,
                                 b_2 synchronizer) {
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
    public void schedule(o context, i_2 event, j_2 callback) {

        // All work, including the backend lookup, runs on the executor, so schedule returns at
        // once and the callback fires on an executor thread.
        executor.execute(() -> {

            try {

                m_2 backend = backends.get(context.b());

                // An unregistered backend name goes to the callback as IllegalArgumentException
                // instead of being thrown, and nothing is stored.
                if (backend == null) {
                    String message = String.format("Transport backend '%s' is not registered", context.b());
                    logger.warning(message);
                    callback.a(new IllegalArgumentException(message));
                    return;
                }

                // Allow the Backend to decorate the logEvent
                final i_2 eventInternal = backend.a(event);

                // Storing the event and notifying the uploader happen in one synchronizer call,
                // store first.
                synchronizer.g(() -> {
                    store.o0(context, eventInternal);
                    uploader.b(context, 1);
                    return null;
                });

                // Null reaches the callback only after that call returned; any exception from
                // lookup to store goes to the catch instead.
                callback.a(null);

            } catch (Exception exception) {
                // Only the message is logged here; the full exception goes to the callback.
                logger.warning("Error scheduling event " + exception.getMessage());
                callback.a(exception);
            }
        });
    }
}

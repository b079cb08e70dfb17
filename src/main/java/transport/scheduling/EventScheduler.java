package transport.scheduling;

import gh.j_2;
import ih.i_2;
import ih.o;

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
    void schedule(o context, i_2 event, j_2 callback);
}

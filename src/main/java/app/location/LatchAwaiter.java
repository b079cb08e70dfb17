/*
 * Waits on a latch without letting interrupts end the wait: an interrupt is noted, the wait
 * resumes, and the thread's interrupt flag is set again before returning.
 */
package app.location;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class LatchAwaiter {
    // The timeout argument is not used; the wait is always 30 units of timeUnit.
    public static boolean await(CountDownLatch latch, long it, TimeUnit timeUnit) {
        boolean z = false;
        try {
            long nanos = timeUnit.toNanos(30);
            // The deadline is fixed once, so a retry after an interrupt waits only for the time
            // left, not a fresh 30 units.
            long deadline = System.nanoTime() + nanos;
            while (true) {
                try {
                    // Returns true if the count reached zero in time and false on timeout.
                    return latch.await(nanos, TimeUnit.NANOSECONDS);
                } catch (InterruptedException e) {
                    z = true;
                    nanos = deadline - System.nanoTime();
                }
            }
        } finally {
            // Catching the interrupt cleared the flag, so it is set again here for callers to see.
            if (z) {
                Thread.currentThread().interrupt();
            }
        }
    }
}

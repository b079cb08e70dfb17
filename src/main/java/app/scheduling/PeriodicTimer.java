/*
 * Runs TimerTask work on a java.util.Timer and retries failed work with growing, jittered delays.
 * ErrorHandlingTask routes any Exception from execute() to onError(); BackoffTask counts retryable
 * failures and asks a subclass to reschedule through scheduleNext(); DelegatingTask forwards both
 * calls to another task. schedule() starts a fresh Timer with a fixed-delay repeat and cancel()
 * stops it.
 */
package app.scheduling;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import errors.RetryableException;
import logging.ErrorLogger;

public class PeriodicTimer {

    public static final long TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(12L);

    private Timer timer;

    /**
     * Because a TimerTask can be scheduled only once, this wrapper gives a new task object whose
     * work and error handling come from the delegate.
     */
    public static class DelegatingTask extends ErrorHandlingTask {

        private final ErrorHandlingTask delegate;

        public DelegatingTask(ErrorHandlingTask delegate) {
            this.delegate = delegate;
        }

        @Override
        public void execute() throws RetryableException, InterruptedException, ExecutionException {
            delegate.execute();
        }

        @Override
        public void onError(Exception e) {
            delegate.onError(e);
        }
    }

    public abstract static class ErrorHandlingTask extends TimerTask {

        @Override
        public void run() {
            // Catching here keeps an exception from escaping run(), which would end the Timer's
            // thread and its later tasks; Errors still escape.
            try {
                execute();
            } catch (Exception e) {
                onError(e);
            }
        }

        public abstract void execute() throws RetryableException, InterruptedException, ExecutionException;

        public abstract void onError(Exception error);
    }

    public abstract static class BackoffTask extends ErrorHandlingTask {

        private final Random random = new Random();

        final long timeoutMillis;
        int attempts;

        public BackoffTask() {
            this.timeoutMillis = TIMEOUT_MILLIS;
            this.attempts = 0;
        }

        protected abstract void scheduleNext(long delay);

        private void retry() {
            attempts++;

            scheduleNext(computeDelay(attempts, timeoutMillis));
        }

        @Override
        public void execute() throws RetryableException, InterruptedException, ExecutionException {
            doWork();

            // A success after one or more retries clears the counter and returns to the base
            // 12-second delay; a first-try success schedules nothing here.
            if (attempts > 0) {
                reset();
                scheduleNext(TIMEOUT_MILLIS);
            }
        }

        @Override
        public void onError(Exception e) {
            // Only RetryableException leads to a retry; any other exception is logged and attempts
            // stays unchanged.
            if (e instanceof RetryableException) {
                retry();
            } else {
                ErrorLogger.log(e);
            }
        }

        // Exponential backoff computed in seconds with random jitter and a cap; the result is in milliseconds.
        public long computeDelay(int attempt, long timeoutMs) {
            long timeoutSec = timeoutMs / 1000L;

            // Example with the default 12 s: attempt 1 gives 24 s plus under 24 s of jitter, so 24
            // to 47 s once truncated to whole seconds; the exponent stops growing past 15.
            long normalizedDelay = (long) (timeoutSec * Math.pow(2.0, Math.min(attempt, 15)));
            long jitterMax = 18000L; // 5 hours, in seconds
            double jitterRandom = random.nextDouble() * Math.min(normalizedDelay, jitterMax);
            double maxBackoffCap = 43200.0; // 12 hours, in seconds

            // From attempt 12 on (12 × 4096 = 49152 s) the cap wins, so the delay is 43200 s plus
            // jitter of up to 18000 s.
            double delay = Math.min(normalizedDelay + jitterRandom, maxBackoffCap + jitterRandom);
            
            long delayInMillis = (long)delay * 1000L;
            return delayInMillis;
        }

        public void reset() {
            this.attempts = 0;
        }

        public abstract void doWork() throws RetryableException, InterruptedException, ExecutionException;
    }

    public void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void schedule(final long intervalMs, final ErrorHandlingTask task) {
        timer = new Timer();
        // First run after intervalMs, then intervalMs after each run ends.
        timer.schedule(task, intervalMs, intervalMs);
    }
}

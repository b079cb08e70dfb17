/*
 * Exposes the timeout in seconds of one NetworkTimings object as a Long, read again on each get().
 * A null source fails with NullPointerException only when get() is called, not at construction.
 */
package app.di2;

import dagger.internal.Factory;

public final class TimeoutSecondsFactory implements Factory<Long> {
  private final NetworkTimings source;

  public TimeoutSecondsFactory(final NetworkTimings source) {
      this.source = source;
  }

  @Override
  public Long get() {
      return provideValue(this.source);
  }

  public static TimeoutSecondsFactory create(final NetworkTimings timings) {
      return new TimeoutSecondsFactory(timings);
  }

  public static long provideValue(final NetworkTimings timings) {
      return timings.getTimeoutSeconds();
  }
}

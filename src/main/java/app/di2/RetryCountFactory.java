/*
 * Exposes the retry count of one NetworkTimings object as a Long. Each get() reads the count from
 * the stored source again and boxes the primitive long that provideValue returns.
 */
package app.di2;

import dagger.internal.Factory;

public final class RetryCountFactory implements Factory<Long> {
  private final NetworkTimings source;

  public RetryCountFactory(final NetworkTimings source) {
      this.source = source;
  }

  @Override
  public Long get() {
      return provideValue(this.source);
  }

  public static RetryCountFactory create(final NetworkTimings timings) {
      return new RetryCountFactory(timings);
  }

  public static long provideValue(final NetworkTimings timings) {
      return timings.getRetryCount();
  }
}

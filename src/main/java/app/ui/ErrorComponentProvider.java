/*
 * Dagger factory whose get() and static provideErrorHandler both return the logger held by
 * ErrorLoggerAccess.INSTANCE.
 */
package app.ui;

import com.quavedor.common.error.ErrorLoggerAccess;
import com.quavedor.common.error.ErrorTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ErrorComponentProvider implements Factory<ErrorTracker> {

  public static ErrorTracker provideErrorHandler() {
    // checkNotNullFromProvides throws if that logger is null, so callers never receive null.
    return Preconditions.checkNotNullFromProvides(ErrorLoggerAccess.INSTANCE.getLogger());
  }

  @Override
  public ErrorTracker get() {
    return provideErrorHandler();
  }
}

package app.ui;

import com.quavedor.common.error.ErrorTracker;

/** Creates factories for {@link ErrorTrackerProvider} instances. */
public final class ErrorComponentFactory {

  /**
   * Each factory hands out a new component on every create call.
   */
  public static ErrorTrackerProvider.ErrorTrackerFactory createFactory() {
    return new ErrorComponentCreator();
  }

  /** Creates a new {@link ErrorComponent}. */
  private static final class ErrorComponentCreator
      implements ErrorTrackerProvider.ErrorTrackerFactory {

    @Override
    public ErrorTrackerProvider create() {
      return new ErrorComponent();
    }
  }

  /** Provides the error tracker through {@link ErrorComponentProvider}. */
  private static final class ErrorComponent implements ErrorTrackerProvider {

    private final ErrorComponent component;

    private ErrorComponent() {
      this.component = this;
    }

    /**
     * Nothing is cached; each call asks the provider again.
     */
    @Override
    public ErrorTracker getTracker() {
      return ErrorComponentProvider.provideErrorHandler();
    }
  }
}

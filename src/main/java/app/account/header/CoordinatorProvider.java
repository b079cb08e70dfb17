package app.account.header;

import dagger.internal.Factory;

/**
 * Has no dependencies, so one shared provider instance is enough.
 */
public final class CoordinatorProvider implements Factory<PelneVelMenuHandler> {
  @Override
  public PelneVelMenuHandler get() {
    // Returns a new PelneVelMenuHandler on every call, even though the provider itself is
    // shared.
    return provideCoordinator();
  }

  public static CoordinatorProvider getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static PelneVelMenuHandler provideCoordinator() {
    return new PelneVelMenuHandler();
  }

  /**
   * The holder class delays creating INSTANCE until getInstance() is first called.
   */
  private static final class InstanceHolder {
    private static final CoordinatorProvider INSTANCE = new CoordinatorProvider();
  }
}

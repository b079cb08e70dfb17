/*
 * Dagger factory with no inputs that asks AuthModule for the main-thread poster on each get.
 */
package auth2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/** Dagger factory (not in the decompiled tree, written in its style): the main-thread poster from AuthModule. */
public final class SignOutCleanUpProvider implements Factory<MainThreadPoster> {
  public static SignOutCleanUpProvider create() {
    return new SignOutCleanUpProvider();
  }

  @Override
  public MainThreadPoster get() {
    // A null result throws here instead of being injected.
    return Preconditions.checkNotNullFromProvides(AuthModule.INSTANCE.createMainThreadPoster());
  }
}

/*
 * Supplies a new PasswordResetErrorParser for each get or createInstance call. The factory has no
 * dependencies and is shared as one instance held in a nested class that is initialized on the
 * first getInstance call.
 */
package app.di.providers;

import dagger.internal.Factory;

public final class SingletonFactory implements Factory<PasswordResetErrorParser> {
  private static final class SingletonHolder {
    private static final SingletonFactory instance = new SingletonFactory();
  }

  public static SingletonFactory getInstance() {
    return SingletonHolder.instance;
  }

  public static PasswordResetErrorParser createInstance() {
    return new PasswordResetErrorParser();
  }

  @Override
  public PasswordResetErrorParser get() {
    return createInstance();
  }
}

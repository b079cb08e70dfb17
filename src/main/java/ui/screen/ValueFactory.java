/*
 * Stateless Dagger factory whose single shared instance is created lazily by the holder class on
 * the first instance() call; get() builds a new ScreenSecurity each time.
 */
package ui.screen;

import dagger.internal.Factory;

public final class ValueFactory implements Factory<ScreenSecurity> {
  @Override
  public ScreenSecurity get() {
    return newInstance();
  }

  public static ValueFactory instance() {
    return SingletonHolder.INSTANCE;
  }

  public static ScreenSecurity newInstance() {
    return new ScreenSecurity();
  }

  private static final class SingletonHolder {
    private static final ValueFactory INSTANCE = new ValueFactory();
  }
}

package jalmevex;

/** Holds the advertising id provider; its hooks do nothing. */
public final class AdvertisingIdProviderHolder {
  /**
   * volatile makes a replaced provider visible to all threads.
   */
  private static volatile AdvertisingIdProvider provider = new DefaultAdvertisingIdProvider();

  public static void clear() {}

  public static void setState(int state) {}
}

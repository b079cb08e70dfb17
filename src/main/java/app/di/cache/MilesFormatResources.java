/*
 * Holds the single named int constant _miles_format, static but not final.
 */
package app.di.cache;

public final class MilesFormatResources {
  public static int _miles_format = 2131820544;
}

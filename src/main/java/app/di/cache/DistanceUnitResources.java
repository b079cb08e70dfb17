/*
 * Holds named int constants for the feet, kilometer and meter formats, the unit selection title,
 * and the automatic, imperial and metric choices; each is static but not final.
 */
package app.di.cache;

public final class DistanceUnitResources {
  public static int _feet_format = 2131951618;

  public static int _kilometers_format = 2131951620;

  public static int _meters_format = 2131951622;

  public static int distance_units__selection__title = 2131952043;

  public static int distance_units__unit__automatic = 2131952044;

  public static int distance_units__unit__imperial = 2131952045;

  public static int distance_units__unit__metric = 2131952046;
}

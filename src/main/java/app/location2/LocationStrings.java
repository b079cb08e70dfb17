/*
 * Holds int identifiers as static fields named after user-facing location messages and actions;
 * callers read them by name.
 */
package app.location2;

public final class LocationStrings {
  public static int action__settings = 2131951704;

  public static int alert__location_error__authorization_denied__message = 2131951798;

  public static int alert__location_error__authorization_denied__title = 2131951799;

  public static int error__couldnt_open_app_settings = 2131952065;

  public static int warning__no_fine_location_permission = 2131953261;
}

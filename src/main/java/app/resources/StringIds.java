/*
 * Integer identifiers for string resources, held in mutable static fields.
 */
package app.resources;

public final class StringIds {
  public static int action__retry = 2131951703;

  public static int attributes__user__birthdate = 2131951884;

  public static int ui_alert_action__cancel = 2131953218;
}

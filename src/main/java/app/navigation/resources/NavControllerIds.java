/*
 * Holds one named int constant, nav_controller_view_tag, read by its field name.
 */
package app.navigation.resources;

public final class NavControllerIds {
  public static int nav_controller_view_tag = 2131297325;
}

/*
 * Five non-final static int fields keyed by navigation graph name, listed in ascending name and
 * value order.
 */
package app.di;

public final class NavigationGraphIds {
  public static int edit_password_navigation_graph = 2131755011;

  public static int main_activity_navigation_graph = 2131755013;

  public static int settings_navigation_graph = 2131755016;

  public static int trips_details_navigation_graph = 2131755019;

  public static int trips_navigation_graph = 2131755020;
}

/*
 * Holds int arrays with companion index constants, each index naming a position in its array.
 */
package app.navigation.resources;

public final class NavigatorStyleables {
  /**
   * The index fields below follow this order: ActivityNavigator_data is 2, so ActivityNavigator[2]
   * is the third entry, and reordering the entries breaks every index.
   */
  public static int[] ActivityNavigator = {
      16842755,
      2130968578,
      2130969070,
      2130969071,
      2130970064
    };

  public static int ActivityNavigator_android_name = 0;

  public static int ActivityNavigator_action = 1;

  public static int ActivityNavigator_data = 2;

  public static int ActivityNavigator_dataPattern = 3;

  public static int ActivityNavigator_targetPackage = 4;

  public static int[] NavHost = {
      2130969716
    };

  public static int NavHost_navGraph = 0;

  public static int[] NavInclude = {
      2130969254
    };

  public static int NavInclude_graph = 0;
}

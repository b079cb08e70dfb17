/*
 * Integer identifiers for drawable resources, one public static field per name. The fields are not
 * final, so they are not compile-time constants and cannot serve as switch case labels.
 */
package app.resources;

public final class DrawableIds {
  public static int icon_stopwatch = 2131231229;

  public static int ic_check = 2131231169;

  public static int ic_done_white_24dp = 2131231179;

  public static int ic_error_outline_white_24dp = 2131231181;

  public static int ic_info = 2131231189;

  public static int paging_indicator_on_surface = 2131231493;
}

/*
 * Lists int identifiers for drawable resources, a logo plus active, chevron, clock, hourglass and
 * toolbar icons, each a literal in a mutable static field.
 */
package app.resources2;

public final class DrawableRes {

  public static int ef_logo = 2131230892;
  public static int ic_active_filled = 2131231153;
  public static int ic_chevron_back = 2131231170;
  public static int ic_chevron_forward = 2131231171;
  public static int ic_clock = 2131231174;
  public static int ic_hourglass = 2131231187;
  public static int ic_toolbar_back = 2131231216;
  public static int ic_toolbar_close = 2131231217;
}

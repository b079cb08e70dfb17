/*
 * Holds int identifiers for colour resources, all as literal values: black and white with
 * semi-transparent variants, surface and primary shades, status bar, divider, design surface
 * overlay and button error selector colours.
 */
package app.resources2;

public final class ColorRes {

  /**
   * As in the other classes of this package, the fields are mutable statics rather than constants,
   * so uses read them at run time instead of having them inlined.
   */
  public static int black = 2131099695;
  public static int black_semi_transparent = 2131099696;
  public static int color_on_surface_20 = 2131099750;
  public static int color_primary_70 = 2131099751;
  public static int dark_status_bar = 2131099777;
  public static int design_dark_color_surface_overlay = 2131099810;
  public static int design_default_color_surface_overlay = 2131099837;
  public static int divider_dark = 2131099852;
  public static int divider_light = 2131099853;
  public static int ef_design_default_color_background = 2131099855;
  public static int light_status_bar = 2131099940;
  public static int mtrl_btn_stroke_color_selector_error = 2131100560;
  public static int mtrl_text_btn_text_color_selector_error = 2131100608;
  public static int transparent = 2131100870;
  public static int white = 2131100885;
  public static int white_semi_transparent = 2131100886;
}

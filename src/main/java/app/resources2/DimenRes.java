/*
 * Collects int identifiers for dimension resources: action bar padding, floating button spacing,
 * status bar margin, divider size, progress bar sizes, list item sizes and a margin scale. Every
 * value is a literal, and the class has no methods.
 */
package app.resources2;

public final class DimenRes {

  public static int actionbar_default_padding = 2131165265;
  public static int additional_fab_bottom_big_space = 2131165266;
  public static int additional_fab_bottom_space = 2131165267;
  public static int additional_status_bar_top_margin = 2131165268;
  public static int divider_height_width = 2131165350;
  public static int fab_margin = 2131165353;
  public static int full_screen_progressbar_size = 2131165365;
  public static int list_item_meta_icon_size = 2131165378;
  public static int list_item_minimum_height_material = 2131165379;
  /**
   * Fields are listed alphabetically, so the margin names do not appear in xxsmall-to-xxxlarge
   * order.
   */
  public static int margin_large = 2131165777;
  public static int margin_medium = 2131165778;
  public static int margin_small = 2131165779;
  public static int margin_xlarge = 2131165780;
  public static int margin_xsmall = 2131165781;
  public static int margin_xxlarge = 2131165782;
  public static int margin_xxsmall = 2131165783;
  public static int margin_xxxlarge = 2131165784;
  public static int settings_no_icon_start_padding = 2131166347;
  public static int top_horizontal_progress_bar_height = 2131166457;
}

/*
 * Integer identifiers for layout resources, one public static field per layout. The fields are not
 * final, so they are read at run time rather than inlined and cannot be used as switch case
 * labels.
 */
package app.resources;

public final class LayoutIds {
  /**
   * Each value is an opaque resource id to hand to layout inflation calls. Code should refer to
   * the field, not copy the number.
   */
  public static int activity_fragment_holder_without_toolbar = 2131492897;

  public static int empty_message_view = 2131492963;

  public static int fab_with_progress = 2131492965;

  public static int fragment_base_list_with_paging = 2131492968;

  public static int fragment_holder_with_toolbar = 2131492988;

  public static int fragment_loading = 2131492991;

  public static int item_info_window = 2131493054;

  public static int item_loading = 2131493057;

  public static int item_rv_switch = 2131493064;

  public static int item_switch_tag = 2131493068;

  public static int progress_alert_dialog = 2131493276;

  public static int remote_image_view = 2131493278;

  public static int view_birthdate_text_input_layout = 2131493326;

  public static int view_six_digit_edit_text = 2131493329;
}

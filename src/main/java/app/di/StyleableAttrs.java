/*
 * Fields without an initializer hold Java's default 0, so the six vehicle_identifying_image_*
 * fields run from 0 to 5, one per entry of the six-element vehicle_identifying_image array. Both
 * arrays and all fields are public and not final.
 */
package app.di;

public final class StyleableAttrs {
  public static int vehicle_action_button_vehicle_action;

  public static int vehicle_identifying_image_license_plate_margin;

  public static int vehicle_identifying_image_quick_first_cycle = 1;

  public static int vehicle_identifying_image_start_with = 2;

  public static int vehicle_identifying_image_switch_on_click = 3;

  public static int vehicle_identifying_image_vehicle_image_margin_start = 4;

  public static int vehicle_identifying_image_vehicle_image_margin_top = 5;

  public static int[] vehicle_action_button = {2130970225};

  public static int[] vehicle_identifying_image = {2130969430, 2130969886, 2130969996, 2130970032, 2130970226,
      2130970227};
}

/*
 * Named integer ids for marker sizes, driver license size, route and system range line widths and
 * offsets, trip dot size, and vehicle pane image and license plate measurements. Entries are
 * listed in alphabetical order, and the ids rise in that same order, so a new entry placed by name
 * keeps both sequences aligned.
 */
package app.di;

public final class DimensionResourceIds {
    public static int big_hub_marker_width_height = 2131165272;
    public static int big_vehicle_marker_radius = 2131165273;
    public static int driver_license_height = 2131165351;
    public static int driver_license_width = 2131165352;
    public static int reservation_progress_bar_width_height = 2131166346;
    public static int small_vehicle_marker_radius = 2131166349;
    public static int system_range_border_line_offset = 2131166446;
    public static int system_range_border_line_width = 2131166447;
    public static int system_range_line_width = 2131166448;
    public static int trip_start_end_dot_size = 2131166458;
    public static int trip_start_line_width = 2131166459;
    public static int vehicle_details_icon_width_height = 2131166460;
    public static int vehicle_image_default_height = 2131166461;
    /**
     * The collapsed and expanded vehicle pane entries come in pairs for image size and license
     * plate margin.
     */
    public static int vehicle_pane_collapsed_image_height = 2131166462;
    public static int vehicle_pane_collapsed_image_start_margin = 2131166463;
    public static int vehicle_pane_collapsed_image_width = 2131166464;
    public static int vehicle_pane_collapsed_license_plate_margin = 2131166465;
    public static int vehicle_pane_expanded_image_start_top_margin = 2131166466;
    public static int vehicle_pane_expanded_image_width_height = 2131166467;
    public static int vehicle_pane_expanded_license_plate_margin = 2131166468;
}

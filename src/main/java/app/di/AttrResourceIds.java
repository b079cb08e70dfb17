/*
 * Named integer ids for attributes covering marker colours, vehicle image and license plate
 * margins, and flags such as switch_on_click; the fields are static but not final, so callers read
 * them at run time.
 */
package app.di;

public final class AttrResourceIds {
    public static int license_plate_margin = 2130969430;
    public static int marker_background_color = 2130969583;
    public static int marker_icon_color = 2130969584;
    public static int marker_stroke_color = 2130969585;
    public static int quick_first_cycle = 2130969886;
    public static int start_with = 2130969996;
    public static int switch_on_click = 2130970032;
    public static int vehicle_action = 2130970225;
    public static int vehicle_image_margin_start = 2130970226;
    public static int vehicle_image_margin_top = 2130970227;
}

/*
 * Named integer ids for boolean flags on parking photos, payments and route line styling.
 */
package app.di;

public final class BoolResourceIds {
    public static int compulsory_parking_photo = 2131034115;
    public static int payments_enabled = 2131034125;
    public static int route_has_shadow = 2131034126;
    public static int route_is_line_end_rounded = 2131034127;
}

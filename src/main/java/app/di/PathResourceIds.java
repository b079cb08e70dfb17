/*
 * Named integer ids for path lists, registration step point lists and the route line dash pattern.
 */
package app.di;

public final class PathResourceIds {
    public static int faq_paths = 2130903040;
    public static int how_it_works_paths = 2130903041;
    public static int onboarding_paths = 2130903042;
    public static int register_paths = 2130903043;
    public static int registration_step__motor_vehicle_report__points = 2130903044;
    public static int registration_step__terms__points = 2130903045;
    public static int route_line_dash_pattern = 2130903046;
}

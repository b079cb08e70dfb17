package resources.ids;

/**
 * Integer identifiers; BottomBarLayoutResources uses the same names with other values.
 */
public final class BottomBarResources {

    public static int bottom_bar_notice = 0x7f080081;

    public static int bottom_bar_warning = 0x7f080082;
}

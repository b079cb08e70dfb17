package resources.ids;

/**
 * Integer identifiers as public static fields. BottomBarResources uses the same two names with
 * different values, so the class qualifier decides which value is read.
 */
public final class BottomBarLayoutResources {

    public static int bottom_bar_content = 0x7f0c0039;

    public static int bottom_bar_default = 0x7f0c003a;

    public static int bottom_bar_notice = 0x7f0c003b;

    public static int bottom_bar_warning = 0x7f0c003c;
}

/*
 * Named integer ids for splash screen icon sizes and mask sizes and strokes, with separate
 * with-background and no-background variants for each mask and icon measurement.
 */
package app.splashscreen;

public final class SplashScreenDimens {
    public static int splashscreen_icon_mask_size_no_background = 2131166350;
    public static int splashscreen_icon_mask_size_with_background = 2131166351;
    public static int splashscreen_icon_mask_stroke_no_background = 2131166352;
    public static int splashscreen_icon_mask_stroke_with_background = 2131166353;
    public static int splashscreen_icon_size = 2131166354;
    public static int splashscreen_icon_size_no_background = 2131166355;
    public static int splashscreen_icon_size_with_background = 2131166356;
}

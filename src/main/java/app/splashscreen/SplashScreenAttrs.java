/*
 * Named integer ids for splash screen attributes covering the icon, its size and background, the
 * animation duration and the theme applied afterwards.
 */
package app.splashscreen;

public final class SplashScreenAttrs {
    public static int postSplashScreenTheme = 2130969870;
    public static int splashScreenIconSize = 2130969971;
    public static int windowSplashScreenAnimatedIcon = 2130970254;
    public static int windowSplashScreenAnimationDuration = 2130970255;
    public static int windowSplashScreenBackground = 2130970256;
    public static int windowSplashScreenIconBackgroundColor = 2130970257;
}

/*
 * Fourteen non-final static int fields keyed by style name. Because they are assignable, they are
 * not compile-time constants and cannot serve as switch case labels.
 */
package app.di;

public final class StyleIds {
  public static int Base_Flavor_Theme_AppTheme_Light = 2132017172;

  /**
   * The seven MarkerStyle fields hold consecutive values, 2132017478 through 2132017484.
   */
  public static int MarkerStyle = 2132017478;

  public static int MarkerStyle_Hub = 2132017479;

  public static int MarkerStyle_Incentive = 2132017480;

  public static int MarkerStyle_Incentive_Hub = 2132017481;

  public static int MarkerStyle_Incentive_Vehicle = 2132017482;

  public static int MarkerStyle_System = 2132017483;

  public static int MarkerStyle_Vehicle = 2132017484;

  public static int TextAppearance_AppCompat_Caption_Highlight = 2132017775;

  public static int ThemeOverlay_CreditPack = 2132018020;

  public static int ThemeOverlay_ImageView_VehicleDetailsIcon = 2132018022;

  /**
   * Listed after the ThemeOverlay fields yet lower in value (2132017921 against 2132018020), so
   * listing order here does not follow value order.
   */
  public static int Theme_AppTheme = 2132017921;

  public static int Theme_AppTheme_Splash = 2132017925;

  public static int Widget_App_FabWithProgress_Surface = 2132018138;
}

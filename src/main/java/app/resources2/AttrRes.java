/*
 * Holds int identifiers for attributes used by map markers, hub markers, geofences, incentive
 * zones, menus and status colours. Most fields carry literal values. Seven fields instead copy
 * app.res.R.attr fields, so those seven take whatever that class defines.
 */
package app.resources2;

public final class AttrRes {

  /**
   * The fields are static but not final, so they are not compile-time constants: uses read the
   * current value at run time instead of having it inlined, and any code may assign them.
   */
  public static int colorGraphic = 2130968918;
  public static int colorIncentive = 2130968919;
  /**
   * The three geofence fields, the three incentive zone fields and colorWeak are set from
   * app.res.R.attr when this class is initialised, not from literals.
   */
  public static int colorMapGeofenceBorder = app.res.R.attr.colorMapGeofenceBorder;
  public static int colorMapGeofenceBorderShadow = app.res.R.attr.colorMapGeofenceBorderShadow;
  public static int colorMapGeofenceFill = app.res.R.attr.colorMapGeofenceFill;
  public static int colorMapHubMarkerBackground = 2130968923;
  public static int colorMapHubMarkerIcon = 2130968924;
  public static int colorMapHubMarkerIncentiveBackground = 2130968925;
  public static int colorMapHubMarkerIncentiveIcon = 2130968926;
  public static int colorMapHubMarkerIncentiveStroke = 2130968927;
  public static int colorMapHubMarkerStroke = 2130968928;
  public static int colorMapIncentiveZoneBorder = app.res.R.attr.colorMapIncentiveZoneBorder;
  public static int colorMapIncentiveZoneBorderShadow = app.res.R.attr.colorMapIncentiveZoneBorderShadow;
  public static int colorMapIncentiveZoneFill = app.res.R.attr.colorMapIncentiveZoneFill;
  public static int colorMapMarkerBackground = 2130968932;
  public static int colorMapMarkerIcon = 2130968933;
  public static int colorMapMarkerIncentiveBackground = 2130968934;
  public static int colorMapMarkerIncentiveIcon = 2130968935;
  public static int colorMapMarkerIncentiveStroke = 2130968936;
  public static int colorMapMarkerStroke = 2130968937;
  public static int colorMapMenuBurger = 2130968938;
  public static int colorMapRoute = 2130968939;
  public static int colorMenuBackground = 2130968940;
  public static int colorMenuHeaderBackground = 2130968941;
  public static int colorMenuHeaderText = 2130968942;
  public static int colorMenuText = 2130968943;
  public static int colorNotice = 2130968944;
  public static int colorOnIncentive = 2130968950;
  public static int colorOnNotice = 2130968951;
  public static int colorOnSuccess = 2130968961;
  public static int colorOnWarning = 2130968969;
  public static int colorSuccess = 2130968986;
  public static int colorSurfaceOverlay = 2130968996;
  public static int colorWarning = 2130969003;
  public static int colorWeak = app.res.R.attr.colorWeak;
}

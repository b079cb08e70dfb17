// Stand-in for the Mapbox Maps SDK location component's resources (not served here): the stand-in
// ships no images, so the puck drawables point at framework drawables that every device has.
package com.mapbox.maps.plugin.locationcomponent;

public final class R {
  private R() {}

  public static final class drawable {
    private drawable() {}

    public static final int mapbox_user_icon = android.R.drawable.presence_online;
    public static final int mapbox_user_stroke_icon = android.R.drawable.presence_invisible;
  }
}

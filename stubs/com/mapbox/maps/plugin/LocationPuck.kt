// Stand-in for Mapbox Maps SDK location puck (not served here): keeps the images it is given.
package com.mapbox.maps.plugin

import android.graphics.drawable.Drawable

sealed class LocationPuck

class LocationPuck2D(
    val topImage: Drawable? = null,
    val bearingImage: Drawable? = null,
    val shadowImage: Drawable? = null,
) : LocationPuck()

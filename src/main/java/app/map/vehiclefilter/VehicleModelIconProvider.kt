package app.map.vehiclefilter

import android.graphics.drawable.Drawable

interface VehicleModelIconProvider {

    /**
     * size may be null; the return type still requires a Drawable.
     */
    fun loadIconDrawable(imageKey: String, vehicleType: String, size: Int?): Drawable

}

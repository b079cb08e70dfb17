/*
 * Both ids are read from R once, when the object is first used.
 */
package drawables

import com.quavedor.R

/**
 * The vehicle filter button's two icons (com/quavedor/map/vehiclemodelfilter/VehicleFilterFab): filters set, none set.
 */
object FilterIcons {
    val ic_filter_on: Int = R.drawable.ic_filter_on
    val ic_filter_off: Int = R.drawable.ic_filter_off
}

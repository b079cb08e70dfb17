/*
 * Singleton implementation of VehicleFilterFabCreator. It inflates the filter button, makes a
 * click open the vehicle model filter bottom sheet, and inserts the button into the given
 * container with the requested margins.
 */
package app.map.vehiclefilter

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import com.google.android.material.floatingactionbutton.FloatingActionButton
import splitties.views.inflate

object VehicleFilterFabInstaller : VehicleFilterFabCreator {

    val enabled: Boolean = true

    override fun setupVehicleModelFilter(
        viewGroup: ViewGroup,
        index: Int,
        marginStart: Int,
        topMargin: Int,
        marginEnd: Int,
        bottomMargin: Int,
    ): FloatingActionButton {
        // attachToRoot is false so that the button can be added at a specific index below.
        val vehicleFilterFab = viewGroup.context.inflate<FloatingActionButton>(R.layout.vehicle_filter_fab, viewGroup, false)
        // The sheet goes into the child fragment manager of the fragment that hosts the clicked
        // view; findFragment throws if the view is not inside a fragment.
        vehicleFilterFab.setOnClickListener { view ->
            VehicleModelFilterFragment.newInstance().show(
                view.findFragment<Fragment>().childFragmentManager,
                VehicleModelFilterFragment.tag
            )
        }
        viewGroup.addView(vehicleFilterFab, index)

        (vehicleFilterFab.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // The params are changed in place after addView; the cast requires the container's
            // layout params to support margins.
            this.marginStart = marginStart
            this.topMargin = topMargin
            this.marginEnd = marginEnd
            this.bottomMargin = bottomMargin
        }
        return vehicleFilterFab
    }

}

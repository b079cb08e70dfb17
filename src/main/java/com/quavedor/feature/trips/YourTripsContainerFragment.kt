/*
 * Hosts the trip list under a toolbar. It also acts as the list's TripClickListener and turns a
 * tapped trip into navigation to that trip's details screen.
 */
package com.quavedor.feature.trips

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.extensions.asAppCompatActivity
import app.extensions.fragmentViewBinding
import app.ui.sixdigit.FragmentHolderWithToolbarBinding
import navigation.navigateSafelyDefault
import navigation.setupActionBar
import trips.TripClickListener

class YourTripsContainerFragment : Fragment(), TripClickListener {

    private val binding by fragmentViewBinding(FragmentHolderWithToolbarBinding::bind)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_holder_with_toolbar, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Up presses call the activity's onSupportNavigateUp. Nothing happens when
        // asAppCompatActivity returns null.
        binding.toolbar.setupActionBar(findNavController()) {
            asAppCompatActivity()?.onSupportNavigateUp()
        }
        // Adds the list only on a fresh start. After recreation, the child fragment manager
        // restores the existing list, and adding it again would create a duplicate.
        if (savedInstanceState == null) {
            childFragmentManager
                    .beginTransaction()
                    .replace(R.id.fragmentContainer, TripsListFragment.create())
                    .commit()
        }
    }

    override fun onTripClick(trip: Trip) {
        findNavController().navigateSafelyDefault(TripDirections.toDetails(trip))
    }
}

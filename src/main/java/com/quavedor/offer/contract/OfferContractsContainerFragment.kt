/*
 * Fragment that shows a toolbar wired to the navigation controller and hosts OfferContractFragment
 * in its child container.
 */
package com.quavedor.offer.contract

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.ui.sixdigit.FragmentHolderWithToolbarBinding
import app.extensions.asAppCompatActivity
import app.extensions.fragmentViewBinding
import navigation.setupActionBar
import app.resources.LayoutIds
import app.di.ViewIds

class OfferContractsContainerFragment : Fragment(LayoutIds.fragment_holder_with_toolbar) {

    private val binding: FragmentHolderWithToolbarBinding by fragmentViewBinding(FragmentHolderWithToolbarBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Pressing up on the toolbar calls the host activity's onSupportNavigateUp; when
        // asAppCompatActivity returns null, nothing happens.
        binding.toolbar.setupActionBar(findNavController()) {
            asAppCompatActivity()?.onSupportNavigateUp()
        }

        // Only create the fragment if no saved instance state exists
        if (savedInstanceState == null) {
            // On recreation the child fragment manager restores the earlier child, so replacing it
            // again would discard its restored state.
            val f = OfferContractFragment.create()
            childFragmentManager.beginTransaction()
                .replace(ViewIds.fragmentContainer, f)
                .commit()
        }
    }
}

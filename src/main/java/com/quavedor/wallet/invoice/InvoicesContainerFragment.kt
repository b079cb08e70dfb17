/*
 * Hosts the invoice list under a toolbar. The toolbar is tied to the navigation controller, and up
 * navigation is passed to the activity. The list is added once as a child fragment.
 */
package com.quavedor.wallet.invoice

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

class InvoicesContainerFragment : Fragment(LayoutIds.fragment_holder_with_toolbar) {

    private val binding: FragmentHolderWithToolbarBinding by fragmentViewBinding(FragmentHolderWithToolbarBinding::bind)

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        val toolbar = binding.toolbar

        toolbar.setupActionBar(findNavController()) { asAppCompatActivity()?.onSupportNavigateUp() }

        // After a restore, the child fragment manager brings back the existing list, so replacing
        // it again would recreate it needlessly.
        if (bundle == null) {
            childFragmentManager.beginTransaction()
                .replace(
                    ViewIds.fragmentContainer,
                    InvoiceListFragment.newInstance()
                )
                .commit()
        }
    }
}

/*
 * Hosts the referral-share fragment in a child container under a toolbar, using a shared holder
 * layout. Once the view exists, the toolbar is tied to this fragment's nav controller and hands up
 * taps to the host activity. The child fragment is added only on a fresh creation and never on a
 * restore.
 */
package com.quavedor.feature.pelnevel

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.extensions.asAppCompatActivity
import app.extensions.fragmentViewBinding
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui.sixdigit.FragmentHolderWithToolbarBinding
import navigation.setupActionBar

/**
 * This fragment hosts PelneVelFragment in a child container under its own toolbar.
 */
internal class PelneVelContainerFragment :
    Fragment(LayoutIds.fragment_holder_with_toolbar) {

    private val binding: FragmentHolderWithToolbarBinding by fragmentViewBinding(FragmentHolderWithToolbarBinding::bind)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setupActionBar(findNavController()) {
            // With the safe call, an up tap does nothing when the activity resolves to null.
            asAppCompatActivity()?.onSupportNavigateUp()
        }

        // After recreation, the child fragment manager restores its earlier child, so replacing it
        // again would discard that restored instance and its state.
        if (savedInstanceState == null) {
            childFragmentManager
                .beginTransaction()
                .replace(ViewIds.fragmentContainer, PelneVelFragment.newInstance())
                .commit()
        }
    }
}

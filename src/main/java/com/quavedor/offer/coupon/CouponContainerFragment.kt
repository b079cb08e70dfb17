/*
 * Hosts the coupon screen inside a layout with a toolbar, whose up action calls the activity's
 * support navigate-up.
 */
package com.quavedor.offer.coupon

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
import offer.coupon.di.CouponArgs

class CouponContainerFragment : Fragment(LayoutIds.fragment_holder_with_toolbar) {

    private val binding by fragmentViewBinding(FragmentHolderWithToolbarBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setupActionBar(findNavController()) {
            asAppCompatActivity()?.onSupportNavigateUp()
        }

        // CouponFragment is added only on first creation. After recreation, the child fragment
        // manager restores the existing one, and replacing it again would drop its restored state.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .replace(
                    ViewIds.fragmentContainer,
                    CouponFragment.newInstance(CouponArgs())
                )
                .commit()
        }
    }
}

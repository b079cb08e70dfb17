/*
 * Hosts IxsafenAuthorisationFragment with RegistrationType.UPDATE inside a toolbar-less holder
 * layout and moves back up the navigation stack once onActionConfirmed is called.
 */
package com.quavedor.feature.settings.editprofile.updatedocuments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.R
import callbacks.ActionCallback
import common.R as CommonR
import register.ixsafen.IxsafenAuthorisationFragment
import register.ixsafen.RegistrationType

/**
 * Hosts the Ixsafen authorisation screen in update mode rather than registration mode.
 */
class UpdateIxsafen : Fragment(), ActionCallback {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(
            CommonR.layout.activity_fragment_holder_without_toolbar,
            container,
            false,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Adds the child only on first creation; after recreation the child fragment manager has
        // already restored it, and replacing it again would reset its state.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.fragmentContainer, IxsafenAuthorisationFragment.newInstance(RegistrationType.UPDATE))
                .commit()
        }
    }

    /**
     * Navigates up, returning to whichever screen opened this one.
     */
    override fun onActionConfirmed() {
        findNavController().navigateUp()
    }
}

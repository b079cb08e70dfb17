/*
 * Hosts the identification-document upload screen in update mode, for the document type given in
 * the navigation arguments. It inflates a bare holder layout and places the upload fragment into
 * it on first creation. The action bar title follows the document type, and a confirmed action
 * navigates back up.
 */
package com.quavedor.feature.settings.editprofile.updatedocuments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.R
import callbacks.ActionCallback
import com.quavedor.feature.documentupload.IdentificationDocumentFragment
import com.quavedor.register.core.data.IdentificationDocumentType
import common.R as CommonR
import app.extensions.asAppCompatActivity
import navargs.UpdateDocumentsFragmentArgs

internal class UpdateDocumentsFragment : Fragment(), ActionCallback {

    private val args: UpdateDocumentsFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(
            CommonR.layout.activity_fragment_holder_without_toolbar,
            container,
            false,
        )
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the title is set again each time the screen becomes visible; the
        // safe calls skip it when asAppCompatActivity() yields null or there is no action bar.
        asAppCompatActivity()?.supportActionBar?.title = documentTitle
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // On recreation the child fragment manager restores the existing child, so adding it only
        // when there is no saved state keeps a second copy from replacing it.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.fragmentContainer, createDocumentFragment())
                .commit()
        }
    }

    private fun createDocumentFragment() = IdentificationDocumentFragment.newInstance(
        IdentificationDocumentFragment.Setup.Update(args.documentType),
    )

    private val documentTitle: String
        get() = when (args.documentType) {
            IdentificationDocumentType.DRIVER_LICENSE -> getString(R.string.settings__legal_document__drivers_license__row)
            IdentificationDocumentType.ID_CARD -> getString(R.string.settings__legal_document__identity_card__row)
        }

    override fun onActionConfirmed() {
        findNavController().navigateUp()
    }
}

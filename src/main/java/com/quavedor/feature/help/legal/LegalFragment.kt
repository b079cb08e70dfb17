/*
 * Shows the legal layout and wires three rows to their URLs. Each string resource is read when the
 * view is created, and a blank one hides its row. A tap opens the captured URL in a custom tab
 * with a back-arrow close icon.
 */
package com.quavedor.feature.help.legal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.di.R
import app.di.StringResources
import app.extensions.asAppCompatActivity
import customtabs.CloseIconType
import customtabs.openCustomTab

/**
 * The legal documents, reached from Help: each row opens its document's URL in a custom tab. A
 * document whose URL is blank in this build (the optional membership agreement) has no row.
 */
class LegalFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_legal, container, false)

    override fun onStart() {
        super.onStart()
        // Set on every start rather than once, so the title comes back whenever this screen
        // returns to the foreground, for example after the custom tab closes. The ?. chain skips
        // it when there is no AppCompat activity or action bar.
        asAppCompatActivity()?.supportActionBar?.setTitle(StringResources.help__legal)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindDocument(view.findViewById(R.id.legalTermsOfServiceText), StringResources.url__terms_of_service)
        bindDocument(view.findViewById(R.id.legalPrivacyPolicyText), StringResources.url__privacy_policy)
        bindDocument(view.findViewById(R.id.legalMembershipAgreementText), StringResources.url__membership_agreement_optional)
    }

    private fun bindDocument(row: TextView, @StringRes urlRes: Int) {
        val url = getString(urlRes)
        // isVisible = false makes the row GONE, so a blank URL leaves no gap and its listener
        // can't be tapped.
        row.isVisible = url.isNotBlank()
        row.setOnClickListener { requireContext().openCustomTab(url, CloseIconType.BACK_ARROW) }
    }

    class Factory {
        fun create(): LegalFragment = LegalFragment()
    }

    companion object {
        val factory = Factory()
    }
}

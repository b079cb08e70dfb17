/*
 * Shows the backup summary screen for the benefit card type given in the navigation arguments.
 * When the view is created it sets up the toolbar and titles it with the card type's name. It also
 * wires a button that opens the backup number screen for the same type and a contact button that
 * composes an email from string resources. Finally it fills the summary text with one phrase
 * coloured and bolded. The injected TokenRepository is read only when the contact button is
 * clicked.
 */
package com.quavedor.belsanix.details.backup

import navigation.setupActionBar as setupToolbarWithFallback
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import activity.InjectedBase
import app.spans.replaceWithSpan
import cardtypes.nameRes as titleRes
import app.resources.card.BenefitCardLayouts
import app.resources.card.BenefitCardStrings
import app.inject.backup.BenefitCardBackupFlowFragmentArgs
import app.viewbinding.card.BackupSummaryBinding as FragmentBelsaNixBackupBinding
import javax.inject.Inject
import auth2.TokenRepository
import app.extensions.getThemeColor
import app.extensions.startEmail as sendContactEmail
import app.extensions.fragmentViewBinding as viewBinding
import app.res.anim.ThemeAttributes

class BenefitCardBackupFlowFragment : InjectedBase(BenefitCardLayouts.fragment_benefit_cards_backup) {
    /**
     * The cardType from these arguments drives both the toolbar title and the navigation argument.
     */
    private val args by navArgs<BenefitCardBackupFlowFragmentArgs>()
    private val binding by viewBinding(FragmentBelsaNixBackupBinding::bind)

    /**
     * Injected before use and read lazily inside the contact click listener, so the user id is
     * taken at the moment the email is composed.
     */
    @Inject
    lateinit var tokenRepository: TokenRepository

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setupToolbarWithFallback(findNavController())
        binding.toolbar.title = getString(args.cardType.titleRes())

        // The same cardType is forwarded, so the backup number screen works on the card this
        // screen was opened for.
        binding.launchBackupButton.setOnClickListener { findNavController().navigate(BenefitCardBackupNumberFragmentDirections.actionToBackupNumber(args.cardType)) }

        binding.contactButton.setOnClickListener {
            it.context.sendContactEmail(
                getString(BenefitCardStrings.benefit_card_optional__type__u_abo__not_found_screen__contact_us__mail__address),
                getString(BenefitCardStrings.benefit_card_optional__type__u_abo__not_found_screen__contact_us__mail__subject),
                getString(BenefitCardStrings.benefit_card_optional__type__u_abo__not_found_screen__contact_us__mail__body, tokenRepository.userId)
            )
        }

        // The highlight phrase is fetched once and given to both replaceWithSpan calls, so the
        // colour span and the bold span target the same text.
        binding.summaryText.text = SpannableStringBuilder(getString(BenefitCardStrings.benefit_card_optional__type__u_abo__not_found_screen__summary__text)).apply {
            val highlightSpan = getString(BenefitCardStrings.benefit_card_optional__type__u_abo__not_found_screen__summary__highlight_optional)
            // The primary colour is resolved from the current theme when the view is created.
            replaceWithSpan(highlightSpan, ForegroundColorSpan(requireContext().getThemeColor(ThemeAttributes.colorPrimary)))
            replaceWithSpan(highlightSpan, StyleSpan(Typeface.BOLD))
        }
    }
}

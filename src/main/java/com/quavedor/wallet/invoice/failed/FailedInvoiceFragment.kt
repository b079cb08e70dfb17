/*
 * Shows an invoice whose charge failed, with a banner that explains the payment method issue and
 * one action button to retry, authorize or change the payment method. onCreate adds a headless
 * authentication child fragment and restores the invoice, and onViewCreated starts rendering
 * InvoiceChargeViewModel states and the invoice banners. A charge starts from the button and moves
 * through Processing, where NeedsAuth hands the payment intent to the child fragment. The child
 * fragment's answer returns through onResult to the view model, and it finishes in
 * InvoiceRefreshedAfterCharge, which swaps in the new invoice. The payment issue observer stays
 * subscribed only while the invoice is in the FAILED state.
 */
package com.quavedor.wallet.invoice.failed

import android.content.ActivityNotFoundException
import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.quavedor.common.error.ErrorHandler
import com.quavedor.common.error.ErrorTracker
import com.quavedor.data.invoice.model.Invoice
import com.quavedor.data.payment.model.UserPaymentMethod
import com.quavedor.offer.R
import app.binding.PaymentMethodIssueBinding
import com.quavedor.wallet.invoice.failed.InvoiceChargeState as InvoiceChargeViewState
import com.quavedor.payments.PaymentAuthenticatorUniversalHeadlessFragment
import com.quavedor.payments.PaymentResult
import com.google.android.material.snackbar.Snackbar
import activity.InjectedBase
import app.extensions.Optional
import app.extensions.animateHide
import app.extensions.animateShow
import app.extensions.asAppCompatActivity
import app.extensions.fragmentViewBinding
import app.extensions.getParcelableCompat
import app.extensions.openPdf
import app.extensions.setTextOrGone
import app.extensions.showSnackbarRes
import app.profile.InvoiceNotifier
import app.gms.result.ViewModelProviderSource
import duration.format.FullMinutesCeiledDurationFormatter
import logging.logMessage
import logging.Logger
import navigation.setupActionBar
import org.threeten.bp.Duration
import org.threeten.bp.ZonedDateTime
import kotlin.properties.Delegates

/**
 * Acts as the result listener for the "auth_helper" child fragment, with the invoice id as the
 * String key of each authentication.
 */
class FailedInvoiceFragment : InjectedBase(R.layout.fragment_invoice_requiring_authentication), 
    PaymentAuthenticatorUniversalHeadlessFragment.ResultListener<String>, ErrorHandler {

    companion object
    
    private val binding by fragmentViewBinding(PaymentMethodIssueBinding::bind)
    
    /**
     * Both providers must be assigned before a view model delegate is first read, because the
     * factories below call get() on them lazily.
     */
    lateinit var invoiceAuthViewModelProvider: ViewModelProviderSource<InvoiceChargeViewModel>
    lateinit var paymentIssueVMProvider: ViewModelProviderSource<FailedInvoiceViewModel>

    /**
     * The factory ignores modelClass and casts whatever the provider returns, so the provider must
     * yield the matching view model type.
     */
    private val invoiceAuthViewModel by viewModels<InvoiceChargeViewModel> {
        object : androidx.lifecycle.ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : androidx.lifecycle.ViewModel> create(modelClass: Class<T>): T =
                invoiceAuthViewModelProvider.get() as T
        }
    }

    private val paymentIssueViewModel by viewModels<FailedInvoiceViewModel> {
        object : androidx.lifecycle.ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : androidx.lifecycle.ViewModel> create(modelClass: Class<T>): T =
                paymentIssueVMProvider.get() as T
        }
    }

    private val durationFormatter = FullMinutesCeiledDurationFormatter

    private val navArgs: FailedInvoiceFragmentArgs by navArgs<FailedInvoiceFragmentArgs>()
    lateinit var walletStarter: InvoiceNotifier

    /**
     * Reading this before onCreate assigns it throws, so every use happens in or after onCreate or
     * inside click listeners.
     */
    private var invoice: Invoice by Delegates.notNull()

    /**
     * Runs on every assignment, even an unchanged one: true hides the hint and shows the
     * attempting-charge text, false brings the hint back only if it has text.
     */
    private var chargeInProgressHintVisible: Boolean by Delegates.observable(false) { _, _, value ->
        binding.paymentMethodIssueButtonHint.isVisible = !value && !binding.paymentMethodIssueButtonHint.text.isNullOrEmpty()
        binding.paymentMethodIssueAttemptingChargeText.isVisible = value
    }

    /**
     * An empty Optional destructures to null and hides the banner, while any issue rewrites the
     * banner text and rebinds the action button.
     */
    private val paymentIssueObserver = Observer<Optional<UserPaymentMethod.PaymentMethodIssue>> { (paymentMethodIssue) ->
        if (paymentMethodIssue == null) {
            binding.paymentMethodIssueBanner.animateHide()
        } else {
            // Kinds not listed leave the previous text and button untouched, yet the banner is
            // still shown below.
            when (paymentMethodIssue.kind) {
                UserPaymentMethod.PaymentMethodIssue.IssueKind.TEMPORARY -> {
                    setBannerText(
                        R.string.invoice__banner__payment_method_issue__temporary__title,
                        R.string.invoice__banner__payment_method_issue__temporary__body
                    )
                    setupAuthorizationButton(paymentMethodIssue.lastUserChargeAttemptedAt, paymentMethodIssue.attemptInterval, R.string.invoice__banner__payment_method_issue__button__try_again)
                }
                UserPaymentMethod.PaymentMethodIssue.IssueKind.INSUFFICIENT_FUNDS -> {
                    setBannerText(
                        R.string.invoice__banner__payment_method_issue__insufficient_funds__title,
                        R.string.invoice__banner__payment_method_issue__insufficient_funds__body
                    )
                    setupAuthorizationButton(paymentMethodIssue.lastUserChargeAttemptedAt, paymentMethodIssue.attemptInterval, R.string.invoice__banner__payment_method_issue__button__try_again)
                }
                UserPaymentMethod.PaymentMethodIssue.IssueKind.AUTHENTICATION_REQUIRED -> {
                    setBannerText(
                        R.string.invoice__banner__payment_method_issue__authentication_required__title,
                        R.string.invoice__banner__payment_method_issue__authentication_required__body
                    )
                    setupAuthorizationButton(paymentMethodIssue.lastUserChargeAttemptedAt, paymentMethodIssue.attemptInterval, R.string.invoice__banner__payment_method_issue__button__authorize)
                }
                UserPaymentMethod.PaymentMethodIssue.IssueKind.DECLINED -> {
                    setBannerText(
                        R.string.invoice__banner__payment_method_issue__declined__title,
                        R.string.invoice__banner__payment_method_issue__declined__body
                    )
                    setupChangePaymentMethodButton()
                }
                UserPaymentMethod.PaymentMethodIssue.IssueKind.INVALID, UserPaymentMethod.PaymentMethodIssue.IssueKind.EXPIRED -> {
                    setBannerText(
                        R.string.invoice__banner__payment_method_issue__invalid__title,
                        R.string.invoice__banner__payment_method_issue__invalid__body
                    )
                    setupChangePaymentMethodButton()
                }
                else -> {
                }
            }
            // Shown only when gone, so repeated emissions do not replay the show animation.
            if (binding.paymentMethodIssueBanner.isGone) {
                binding.paymentMethodIssueBanner.animateShow()
            }
        }
    }

    private fun render(state: InvoiceChargeViewState) {
        when (state) {
            is InvoiceChargeViewState.Idle -> {
                resetLoadingState()
                // A single event yields its content here only while it is unhandled, so an error
                // shown once is not shown again when the state is rendered again.
                state.singleEvent?.getContentIfNotHandled()?.let {
                    showError(it)
                }
                chargeInProgressHintVisible = false
            }
            is InvoiceChargeViewState.Processing -> {
                when (state) {
                    is InvoiceChargeViewState.Processing.NeedsAuth -> {
                        // If the helper fragment is not found, the event is left unconsumed,
                        // because its content is only taken inside the helper's let block.
                        if (!state.singleEvent.isConsumed()) {
                            (childFragmentManager.findFragmentByTag("auth_helper") as? PaymentAuthenticatorUniversalHeadlessFragment<String>)?.let { authHelper ->
                                state.singleEvent.getContentIfNotHandled()?.let { (paymentIntent, invoiceId) ->
                                    Logger.logMessage("Invoice payment auth flow started for $invoiceId")
                                    // The invoice id is the key passed into the authenticator, and
                                    // the outcome returns through onResult.
                                    authHelper.startAuthentication(invoiceId, paymentIntent.clientSecret, paymentIntent.paymentMethodType)
                                }
                            }
                        }
                    }
                    // Both Processing cases fall through to the same progress display below.
                    InvoiceChargeViewState.Processing.SettingUpPayment -> Unit
                }
                // Invisible rather than gone keeps the button's space, so swapping in the progress
                // bar does not shift the layout.
                binding.paymentMethodIssueButton.isInvisible = true
                binding.paymentMethodIssueProgressBar.isVisible = true
                chargeInProgressHintVisible = true
            }
            is InvoiceChargeViewState.InvoiceRefreshedAfterCharge -> {
                resetLoadingState()
                invoice = state.invoice
                updateInvoiceBanners(state.invoice)
                // Flags the previous screen's saved state so it can tell that invoice data
                // changed.
                findNavController().previousBackStackEntry?.savedStateHandle?.set("key:requires_refresh", true)
                chargeInProgressHintVisible = false
            }
        }
    }

    private fun setBannerText(@StringRes title: Int, @StringRes body: Int) {
        binding.apply {
            paymentMethodIssueTitle.setText(title)
            paymentMethodIssueBody.setText(body)
        }
    }

    /**
     * Enables the button only when no retry interval is pending since the last charge attempt.
     */
    private fun setupAuthorizationButton(lastAttempt: ZonedDateTime?, interval: Duration?, @StringRes text: Int) {
        // Example: a 30-minute interval with the last attempt at 10:00. At 10:10 the next attempt
        // is 10:30, not before now, so the button is disabled and the hint shows the 20 minutes
        // left. At 10:40 it is enabled and the hint shows the 30-minute interval.
        val now = ZonedDateTime.now()
        var hint: String? = null
        val isAttemptAvailable: Boolean
        // A null interval is logged and the button stays disabled with no hint.
        if (interval == null) {
            ErrorTracker.getLogger().error(
                "Tried setting up authorization button with null interval - this should not happen as user will be left clueless",
                IllegalStateException("Payment method issue with null attempt interval in setup authorization")
            )
            isAttemptAvailable = false
        } else if (interval.isZero()) {
            isAttemptAvailable = true
        } else {
            val nextAttempt = lastAttempt?.plus(interval)
            // A null last attempt means no earlier try to wait on, so an attempt is allowed.
            isAttemptAvailable = nextAttempt?.isBefore(now) ?: true
            hint = if (isAttemptAvailable) {
                getString(
                    R.string.invoice__banner__payment_method_issue__hint__attempt_available,
                    durationFormatter.format(requireContext(), interval)
                )
            } else {
                getString(
                    R.string.invoice__banner__payment_method_issue__hint__no_attempt_available,
                    durationFormatter.format(requireContext(), Duration.between(now, nextAttempt))
                )
            }
        }
        val button = binding.paymentMethodIssueButton
        button.isEnabled = isAttemptAvailable
        button.setText(text)
        // The listener reads the invoice field when clicked, so a refreshed invoice's id is
        // charged.
        button.setOnClickListener {
            invoiceAuthViewModel.chargeInvoice(invoice.id)
        }
        binding.paymentMethodIssueButtonHint.text = hint
        // Checks the in-progress flag so the hint does not reappear over the attempting-charge
        // text.
        binding.paymentMethodIssueButtonHint.isVisible = !chargeInProgressHintVisible && hint != null
    }

    /**
     * Used for issues a retry cannot solve: the button is always enabled and no hint is shown.
     */
    private fun setupChangePaymentMethodButton() {
        val button = binding.paymentMethodIssueButton
        button.isEnabled = true
        button.setOnClickListener {
            walletStarter.dismiss(requireContext())
        }
        button.setText(R.string.invoice__banner__payment_method_issue__button__change_payment_method)
        binding.paymentMethodIssueButtonHint.setTextOrGone(null)
    }

    /**
     * Shows the action button again and hides the progress indicator.
     */
    private fun resetLoadingState() {
        // The button stays visible after this, so a later Processing state hides it again.
        binding.paymentMethodIssueButton.isVisible = true
        binding.paymentMethodIssueProgressBar.isGone = true
        chargeInProgressHintVisible = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Added only on first creation; after recreation the fragment manager restores the child
        // under the same tag, so no duplicate is added.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .add(PaymentAuthenticatorUniversalHeadlessFragment.create<String>(), "auth_helper")
                .commit()
        }

        // The saved invoice wins over the nav argument because it may have been replaced after a
        // successful charge.
        invoice = savedInstanceState?.getParcelableCompat<Invoice>("key:invoice")
            ?: navArgs.invoice
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Keeps the latest invoice, including one refreshed by a charge, across recreation.
        outState.putParcelable("key:invoice", invoice)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setupActionBar(findNavController()) {
            asAppCompatActivity()?.onSupportNavigateUp()
        }

        // Bound to the view lifecycle, so render only touches the binding while the view exists.
        invoiceAuthViewModel.state.observe(viewLifecycleOwner) { render(it) }
        updateInvoiceBanners(invoice)
    }

    private fun getInvoiceTitle(invoice: Invoice): String =
        when (invoice.type) {
            // Both invoice types are covered, so the when needs no else branch.
            Invoice.InvoiceType.INVOICE -> getString(R.string.invoice__title__invoice, invoice.number)
            Invoice.InvoiceType.CREDIT_NOTE -> getString(R.string.invoice__title__credit_note, invoice.number)
        }

    private fun updateInvoiceBanners(invoice: Invoice) {
        binding.toolbar.title = getInvoiceTitle(invoice)
        when (invoice.state) {
            Invoice.InvoiceState.FAILED -> {
                // Can run again after a refresh, and LiveData ignores a second subscription of the
                // same observer with the same owner.
                paymentIssueViewModel.paymentMethodIssue.observe(viewLifecycleOwner, paymentIssueObserver)
                binding.authenticationSuccessBanner.animateHide()
            }
            else -> {
                // Stops issue updates so the banner stays hidden once the invoice is no longer
                // failed.
                paymentIssueViewModel.paymentMethodIssue.removeObserver(paymentIssueObserver)
                binding.authenticationSuccessBanner.animateShow()
                binding.paymentMethodIssueBanner.animateHide()
            }
        }
        // Rebound on each call so the click opens the PDF of the invoice passed in most recently.
        binding.openInvoiceButton.setOnClickListener {
            try {
                requireContext().openPdf(invoice.pdfUrl)
            } catch (ex: ActivityNotFoundException) {
                showSnackbarRes(R.string.invoice__error__cant_open_pdf__message, Snackbar.LENGTH_SHORT)
            }
        }
    }

    override fun onResult(result: PaymentResult<String>) {
        // The view model turns the result into a new state, which reaches render through the
        // observer set in onViewCreated.
        invoiceAuthViewModel.onAuthResult(result)
    }
}

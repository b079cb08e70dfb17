/*
 * Turns each ProfileAlert into a bottom-bar UiError with a title and body string resource, a
 * severity taken from the alert, and an optional button action. buildUiError is the entry point,
 * and its branches hand button behaviour to private helpers. These helpers open the wallet through
 * InvoiceNotifier, resend the email confirmation, launch support through the optional
 * StateCallback, or dial customer service. Button lambdas run later with the clicked View, from
 * which the helpers take a context, fragment or activity. The three contact branches block the
 * calling thread while they read the current customer-service option.
 */
package app.accountwarning

import android.view.View
import androidx.annotation.StringRes
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import account.profile.EmailConfirmationApi
import app.api.errors.ApiException
import app.di.StringResources
import app.extensions.findActivity
import app.injection.service.CustomerServiceData
import app.injection.service.CustomerServiceDialer
import app.injection.service.CustomerServiceSelector
import app.profile.InvoiceNotifier
import app.rental.state.RentalState
import app.rental.state.StateCallback
import com.quavedor.common.MessageConstructable
import com.quavedor.common.error.UiError
import com.quavedor.data.invoice.model.Invoice
import com.quavedor.data.profile.model.ProfileAlert
import com.quavedor.errorhandling.ApiError
import dialog.OkDialog
import duration.format.AbbreviatedDurationFormatter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import logging.Logger
import org.threeten.bp.Duration
import resources.ids.BottomBarView
import java.util.concurrent.TimeUnit

/**
 * Maps [ProfileAlert]s to [UiError] warnings.
 */
@Suppress("MagicNumber")
class AccountInfoUiErrorFactory(
    private val customerServiceDialer: CustomerServiceDialer,
    private val currentCustomerServiceSelector: CustomerServiceSelector,
    private val walletStarter: InvoiceNotifier,
    private val emailConfirmationApi: EmailConfirmationApi,
    private val supportLauncher: StateCallback?
) {

    /**
     * Exhaustive over the ProfileAlert cases, and every branch builds a BottomBar. Severity always
     * comes from getSeverity mapped through toSeverity.
     */
    fun buildUiError(
        accountInfo: ProfileAlert
    ): UiError = when (accountInfo) {
        // Unknown, ApprovalPending and AccountDeletionRequested pass a null action, so they carry
        // only text.
        ProfileAlert.Unknown -> {
            UiError.BottomBar(
                displayTitle = MessageConstructable.Res(StringResources.account_info__unknown__title),
                displayMessage = MessageConstructable.Res(StringResources.account_info__unknown__body),
                action = null,
                severity = accountInfo.getSeverity().toSeverity()
            )
        }

        // The button runs openWalletFromExpiring by function reference, which receives the clicked
        // view.
        ProfileAlert.PaymentMethodAboutToExpire -> {
            UiError.BottomBar(
                displayTitle = MessageConstructable.Res(
                    StringResources.account_info__payment_method_about_to_expire__title
                ),
                displayMessage = MessageConstructable.Res(
                    StringResources.account_info__payment_method_about_to_expire__body
                ),
                action = UiError.Action.DefaultAction(
                    actionButton = MessageConstructable.Res(
                        StringResources.account_info__payment_method_about_to_expire__update_button
                    ),
                    action = ::openWalletFromExpiring
                ),
                severity = accountInfo.getSeverity().toSeverity()
            )
        }

        is ProfileAlert.PaymentMethodIssue -> {

            // Issues the user is unlikely to fix get the unresolvable texts and a wallet button.
            // Fixable issues get the resolvable texts, with a button only when failedInvoice is
            // non-null.
            if (!accountInfo.issue.kind.likelySolvableByUser) {
                UiError.BottomBar(
                    displayTitle = MessageConstructable.Res(
                        StringResources.account_info__payment_method_issue__unresolvable__title
                    ),
                    displayMessage = MessageConstructable.Res(
                        StringResources.account_info__payment_method_issue__unresolvable__body
                    ),
                    action = UiError.Action.DefaultAction(
                        actionButton = MessageConstructable.Res(
                            StringResources.account_info__payment_method_issue__unresolvable__update_button
                        ),
                        action = ::openWalletFromIssue
                    ),
                    severity = accountInfo.getSeverity().toSeverity()
                )
            } else {
                val invoice = accountInfo.failedInvoice
                UiError.BottomBar(
                    displayTitle = MessageConstructable.Res(
                        StringResources.account_info__payment_method_issue__resolvable__title
                    ),
                    displayMessage = MessageConstructable.Res(
                        StringResources.account_info__payment_method_issue__resolvable__body
                    ),
                    action = invoice?.let {
                        // Built with a trailing lambda: `it` is the clicked view, and the captured
                        // invoice is the non-null failedInvoice.
                        UiError.Action.DefaultAction(
                            MessageConstructable.Res(
                                StringResources.account_info__payment_method_issue__resolvable__view_invoice_button
                            )
                        ) {
                            openInvoiceWallet(invoice, it)
                        }
                    },
                    severity = accountInfo.getSeverity().toSeverity()
                )
            }
        }

        // Both email branches share buildResendAction and differ only in string resources,
        // including the pattern shown while the button counts down.
        ProfileAlert.EmailConfirmationRequired -> {
            UiError.BottomBar(
                displayTitle = MessageConstructable.Res(
                    StringResources.account_info__email_confirmation_required__title
                ),
                displayMessage = MessageConstructable.Res(
                    StringResources.account_info__email_confirmation_required__body
                ),
                action = buildResendAction(
                    StringResources.account_info__email_confirmation_required__resend_button,
                    StringResources.account_info__email_confirmation_required__resend_button_disabled
                ),
                severity = accountInfo.getSeverity().toSeverity()
            )
        }

        ProfileAlert.EmailConfirmationMissing -> {
            UiError.BottomBar(
                displayTitle = MessageConstructable.Res(
                    StringResources.account_info__email_confirmation_missing__title
                ),
                displayMessage = MessageConstructable.Res(
                    StringResources.account_info__email_confirmation_missing__body
                ),
                action = buildResendAction(
                    StringResources.account_info__email_confirmation_missing__resend_button,
                    StringResources.account_info__email_confirmation_missing__resend_button_disabled
                ),
                severity = accountInfo.getSeverity().toSeverity()
            )
        }

        ProfileAlert.ApprovalPending -> {
            UiError.BottomBar(
                displayTitle = MessageConstructable.Res(
                    StringResources.account_info__approval_pending__title
                ),
                displayMessage = MessageConstructable.Res(
                    StringResources.account_info__approval_pending__body
                ),
                action = null,
                severity = accountInfo.getSeverity().toSeverity()
            )
        }

        ProfileAlert.ApprovalRejected -> {
            // Blocks until serviceOptions emits once and takes that first value. If the stream
            // completes empty, blockingGet yields null and the !! throws. The same lookup repeats
            // in the other two contact branches.
            val customerService = currentCustomerServiceSelector.serviceOptions.firstElement().blockingGet()!!
            UiError.BottomBar(
                displayTitle = MessageConstructable.Res(
                    StringResources.account_info__approval_rejected__title
                ),
                displayMessage = MessageConstructable.Res(
                    StringResources.account_info__approval_rejected__body
                ),
                action = buildContactAction(
                    customerService = customerService,
                    resId = StringResources.account_info__approval_rejected__contact_button,
                    subject = RentalState.ApprovalRejected
                ),
                severity = accountInfo.getSeverity().toSeverity()
            )
        }

        // Same shape as ApprovalRejected, with its own strings and the RentalState subject handed
        // to support.
        ProfileAlert.ApprovalCorrectionsRequired -> {
            val customerService = currentCustomerServiceSelector.serviceOptions.firstElement().blockingGet()!!
            UiError.BottomBar(
                displayTitle = MessageConstructable.Res(
                    StringResources.account_info__approval_corrections_required__title
                ),
                displayMessage = MessageConstructable.Res(
                    StringResources.account_info__approval_corrections_required__body
                ),
                action = buildContactAction(
                    customerService = customerService,
                    resId = StringResources.account_info__approval_corrections_required__contact_button,
                    subject = RentalState.ApprovalCorrectionsRequested
                ),
                severity = accountInfo.getSeverity().toSeverity()
            )
        }

        ProfileAlert.AccountDeletionRequested -> {
            UiError.BottomBar(
                displayTitle = MessageConstructable.Res(
                    StringResources.account_info__deletion_requested__title
                ),
                displayMessage = MessageConstructable.Res(
                    StringResources.account_info__deletion_requested__body
                ),
                action = null,
                severity = accountInfo.getSeverity().toSeverity()
            )
        }

        // The AccountSuspension subject is what launchSupport forwards to the StateCallback if the
        // support route is chosen.
        ProfileAlert.AccountSuspended -> {
            val customerService = currentCustomerServiceSelector.serviceOptions.firstElement().blockingGet()!!
            UiError.BottomBar(
                displayTitle = MessageConstructable.Res(
                    StringResources.account_info__account_suspended__title
                ),
                displayMessage = MessageConstructable.Res(
                    StringResources.account_info__account_suspended__body
                ),
                action = buildContactAction(
                    customerService = customerService,
                    resId = StringResources.account_info__account_suspended__contact_button,
                    subject = RentalState.AccountSuspension
                ),
                severity = accountInfo.getSeverity().toSeverity()
            )
        }
    }

    /**
     * Both wallet entry points pass only the view's context to walletStarter.dismiss, and neither
     * uses the alert itself.
     */
    private fun openWalletFromExpiring(view: View) {
        walletStarter.dismiss(view.context)
    }

    private fun openWalletFromIssue(view: View) {
        walletStarter.dismiss(view.context)
    }

    /**
     * Hands the failed invoice captured in buildUiError to walletStarter.showInvoice, together
     * with the clicked view's context.
     */
    private fun openInvoiceWallet(
        invoice: Invoice,
        view: View
    ) {
        walletStarter.showInvoice(view.context, invoice)
    }

    /**
     * The returned lambda runs on every click and starts a fresh resend request each time. Each
     * request has its own CompositeDisposable, tied to whether that view stays attached.
     */
    private fun buildResendAction(
        resId: Int,
        resDisabledId: Int?
    ): UiError.Action.CountdownAction {
        // On completion the view counts down from Duration.ofSeconds(60), formatted in whole
        // seconds and timed from System.currentTimeMillis() at that moment. It uses resDisabledId,
        // which may be null, as its pattern.
        return UiError.Action.CountdownAction(
            actionButton = MessageConstructable.Res(resId)
        ) { view ->
            val disposables = CompositeDisposable()
            // Callbacks are moved to the main thread because both paths touch views. The error
            // path puts a dialog into the childFragmentManager of the fragment found from the
            // view, and findFragment throws if the view has no fragment.
            disposables += emailConfirmationApi.resendEmailConfirmation()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = {
                        Logger.e(it, "Could not resend email confirmation")
                        // show dialog
                        val fragmentManager = view.findFragment<Fragment>().childFragmentManager
                        val dialog = if (it is ApiException && it.response is ApiError.ForbiddenError) {
                            // A ForbiddenError inside an ApiException gets the dedicated
                            // resend-error dialog. Any other failure, including exceptions that
                            // are not ApiException, gets the unknown-error dialog.
                            OkDialog.createFromResources(
                                title = StringResources.account_info__email_resend_error_dialog__title,
                                message = StringResources.account_info__email_resend_error_dialog__body
                            )
                        } else {
                            OkDialog.createFromResources(
                                title = StringResources.account_info__email_resend_unknown_error_dialog__title,
                                message = StringResources.account_info__email_resend_unknown_error_dialog__body
                            )
                        }
                        dialog.show(fragmentManager, null)
                    },
                    onComplete = {
                        view.startCountdown(
                            startValue = Duration.ofSeconds(60),
                            durationFormatter = AbbreviatedDurationFormatter(arrayOf(TimeUnit.SECONDS)),
                            startTime = System.currentTimeMillis(),
                            pattern = resDisabledId
                        )
                    }
                )

            // For a view already off-window, disposing right after subscribing drops the
            // subscription, so neither the dialog nor the countdown reaches a detached view.
            if (!ViewCompat.isAttachedToWindow(view)) {
                disposables.dispose()
            } else {
                // Each click adds its own listener. At the first detach, each listener removes
                // itself and disposes its own subscription.
                view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {
                        // no-op
                    }

                    override fun onViewDetachedFromWindow(v: View) {
                        view.removeOnAttachStateChangeListener(this)
                        disposables.dispose()
                    }
                })
            }
        }
    }

    /**
     * Returns null, so there is no button, when the service is Support but no supportLauncher was
     * given. Every other CustomerServiceData gets a button that goes through the dialer.
     */
    private fun buildContactAction(
        customerService: CustomerServiceData,
        @StringRes resId: Int,
        subject: RentalState
    ): UiError.Action.DefaultAction? {
        return if (customerService is CustomerServiceData.Support) {
            supportLauncher
                ?.let {
                    UiError.Action.DefaultAction(
                        actionButton = MessageConstructable.Res(resId),
                        action = { view ->
                            launchSupport(subject, view)
                        }
                    )
                }
        } else {
            // any other customer service is reached through the dialer
            UiError.Action.DefaultAction(
                actionButton = MessageConstructable.Res(resId),
                action = { view ->
                    callCustomerService(customerService, view)
                }
            )
        }
    }

    private fun launchSupport(
        subject: RentalState,
        view: View
    ) {
        // The !! below holds because this action is built only when supportLauncher is non-null.
        // requireNotNull throws if findActivity returns null.
        val activity = requireNotNull(view.findActivity())
        supportLauncher!!.onStateChanged(activity, subject)
    }

    private fun callCustomerService(
        customerService: CustomerServiceData,
        view: View
    ) {
        customerServiceDialer.dial(customerService)
    }

    /**
     * NOTICE stays NOTICE, while an ERROR alert is shown with WARNING severity.
     */
    private fun ProfileAlert.AlertSeverity.toSeverity(): BottomBarView.Severity {
        return when (this) {
            ProfileAlert.AlertSeverity.NOTICE -> BottomBarView.Severity.NOTICE
            ProfileAlert.AlertSeverity.ERROR -> BottomBarView.Severity.WARNING
        }
    }
}

/*
 * Drives the invoice charge screen through one LiveData of InvoiceChargeState. Starting a charge
 * or checking its status first shows SettingUpPayment. The server's ChargeState then maps to
 * NeedsAuth or a refreshed invoice, and any error maps to Idle. After NeedsAuth, the screen passes
 * the authentication outcome to onAuthResult, which checks the charge status. All subscriptions
 * share one CompositeDisposable, which is cleared with the view model.
 */
package com.quavedor.wallet.invoice.failed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quavedor.payments.CanceledResult
import com.quavedor.payments.FinishedResult
import com.quavedor.payments.PaymentResult
import com.quavedor.wallet.invoice.failed.InvoiceChargeState.Idle
import com.quavedor.wallet.invoice.failed.InvoiceChargeState.InvoiceRefreshedAfterCharge
import com.quavedor.wallet.invoice.failed.InvoiceChargeState.Processing.NeedsAuth
import com.quavedor.wallet.invoice.failed.InvoiceChargeState.Processing.SettingUpPayment
import account.profile.ProfileRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import org.threeten.bp.ZonedDateTime

class InvoiceChargeViewModel(
  private val invoiceController: InvoiceController,
  private val profileRepository: ProfileRepository
) : ViewModel() {

  private val disposables = CompositeDisposable()
  private val mutableState = MutableLiveData<InvoiceChargeState>()
  val state: LiveData<InvoiceChargeState> = mutableState

  fun chargeInvoice(invoiceId: String) {
    // This uses setValue directly, so it must be called on the main thread.
    mutableState.value = SettingUpPayment
    val disposable = invoiceController.charge(invoiceId)
      .map { mapInvoiceState(it, invoiceId) }
      .doOnSuccess { clearIssueAfterCharge() }
      .onErrorReturn(::errorToState)
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(mutableState::setValue)
    disposables += disposable
  }

  fun onAuthResult(authResult: PaymentResult<String>) {
    mutableState.value = SettingUpPayment
    // The auth result's paymentId is used as the id for the status call, and this path never
    // updates the profile's issue.
    val disposable = invoiceController.chargeStatus(authResult.paymentId)
      .map { mapInvoiceState(it, authResult.paymentId) }
      .onErrorReturn { authErrorToState(authResult, it) }
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(mutableState::setValue)
    disposables += disposable
  }

  /**
   * The id given here becomes the second value of NeedsAuth; chargeInvoice passes the invoice id.
   */
  private fun mapInvoiceState(
    chargeState: ChargeState,
    invoiceId: String
  ): InvoiceChargeState {
    return when (chargeState) {
      is ChargeState.Pending -> {
        NeedsAuth(chargeState.data, invoiceId)
      }
      is ChargeState.Succeeded -> {
        InvoiceRefreshedAfterCharge(chargeState.invoice)
      }
    }
  }

  private fun clearIssueAfterCharge() {
    // This stamps the current time on the payment method's issue. With no issue, withIssue
    // receives null, and with no payment method the field stays null.
    profileRepository.updateProfile { profile ->
      profile.copy(
        paymentMethod = profile.paymentMethod?.withIssue(
            profile.paymentMethod?.issue?.copy(lastUserChargeAttemptedAt = ZonedDateTime.now())
        )
      )
    }.blockingGet()
  }

  private fun errorToState(throwable: Throwable): InvoiceChargeState = Idle(throwable)

  /**
   * FinishedResult keeps the status-call error, and CanceledResult shows no error. FailedResult
   * shows the authentication's own throwable in place of the status-call error.
   */
  private fun authErrorToState(
    authResult: PaymentResult<String>,
    throwable: Throwable
  ): Idle {
    return when (authResult) {
      is FinishedResult -> {
        Idle(throwable)
      }
      is CanceledResult -> {
        Idle()
      }
      is PaymentResult.FailedResult -> {
        Idle(authResult.throwable)
      }
    }
  }

  override fun onCleared() {
    super.onCleared()
    disposables.clear()
  }
}

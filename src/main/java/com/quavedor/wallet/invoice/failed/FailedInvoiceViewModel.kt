/*
 * Exposes the issue, if any, with the current profile's payment method as LiveData. Each profile
 * emission maps to an Optional of that issue, and consecutive equal values are dropped so
 * observers hear only changes. The stream keeps only the newest value when its consumer falls
 * behind.
 */
package com.quavedor.wallet.invoice.failed

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.quavedor.data.payment.model.UserPaymentMethod
import app.extensions.Optional
import app.extensions.optionalOf
import androidx.lifecycle.toLiveData
import io.reactivex.BackpressureStrategy
import account.profile.ProfileRepository

class FailedInvoiceViewModel(
    profileRepository: ProfileRepository
) : ViewModel() {

    val paymentMethodIssue: LiveData<Optional<UserPaymentMethod.PaymentMethodIssue>> =
        profileRepository.profileStream
            .map { profileOptional ->
                when (profileOptional) {
                    is Optional.Some -> optionalOf(profileOptional.value.paymentMethod?.issue)
                    Optional.None -> Optional.None
                }
            }
            .distinctUntilChanged()
            .toFlowable(BackpressureStrategy.LATEST)
            .toLiveData()

}

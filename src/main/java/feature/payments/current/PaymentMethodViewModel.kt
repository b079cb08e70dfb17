/*
 * Exposes the current profile's payment method as LiveData: each profile emission is mapped to an
 * optional payment method, converted to a Flowable that keeps only the latest item under
 * backpressure, and delivered on the Android main thread.
 */
package feature.payments.current

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.toLiveData
import account.profile.ProfileRepository
import app.extensions.Optional
import app.extensions.optionalOf
import com.quavedor.data.payment.model.UserPaymentMethod
import io.reactivex.BackpressureStrategy
import io.reactivex.android.schedulers.AndroidSchedulers

class PaymentMethodViewModel(
    profileRepository: ProfileRepository,
) : ViewModel() {

    val paymentMethods: LiveData<Optional<UserPaymentMethod>> =
        profileRepository.profileStream.map {
            // An absent profile yields None rather than an error, so observers see an empty value.
            when (it) {
                is Optional.Some -> optionalOf(it.value.paymentMethod)
                Optional.None -> Optional.None
            }
        }
            .toFlowable(BackpressureStrategy.LATEST)
            .observeOn(AndroidSchedulers.mainThread())
            .toLiveData()
}

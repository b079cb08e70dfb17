/*
 * Turns the repository's profile stream into main-thread LiveData of the user's credit, and a null
 * credit becomes zero.
 */
package app.profile

import account.profile.ProfileRepository
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.toLiveData
import com.quavedor.common.model.Money
import app.extensions.Optional
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable

class ProfileViewModel(
  userProfileRepository: ProfileRepository,
) : ViewModel() {

  val money: LiveData<Money> = userProfileRepository.profileStream
    .flatMap { profile ->
      when (profile) {
        // A None profile emits an error, which terminates the whole stream, so no later profile
        // reaches money.
        Optional.None -> Observable.error(IllegalStateException("User profile is null"))
        is Optional.Some -> {
          val value = (profile.value.credit ?: Money.zero())
          Observable.just(value)
        }
      }
    }
    .distinctUntilChanged()
    .toFlowable(BackpressureStrategy.LATEST)
    .observeOn(AndroidSchedulers.mainThread())
    .toLiveData()

  /** The credit, as the wallet reads it. */
  val state: LiveData<Money> get() = money
}

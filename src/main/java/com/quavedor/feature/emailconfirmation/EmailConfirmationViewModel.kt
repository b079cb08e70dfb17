/*
 * Confirms an email address with a token and exposes the outcome as LiveData for the confirmation
 * screen. verifyToken calls the confirmation API. On success it stores the confirmed address in
 * the profile repository and emits Success; on an API failure it emits Failed with the address
 * from the current profile. Every subscription goes into one CompositeDisposable, which is cleared
 * when the view model is destroyed.
 */
package com.quavedor.feature.emailconfirmation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quavedor.data.profile.model.EmailConfirmationRequest
import com.quavedor.feature.emailconfirmation.EmailConfirmationViewModel.VerificationState.Failed
import com.quavedor.feature.emailconfirmation.EmailConfirmationViewModel.VerificationState.Success
import com.quavedor.feature.emailconfirmation.EmailConfirmationViewModel.VerificationState.Verifying
import app.extensions.singleToResult
import result.Result
import account.profile.EmailConfirmationApi
import account.profile.ProfileRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

class EmailConfirmationViewModel(
    private val emailConfirmationApi: EmailConfirmationApi,
    private val profileRepository: ProfileRepository
) : ViewModel() {
    private val disposables = CompositeDisposable()
    /**
     * Starts at Verifying, so an observer sees the progress state before any result exists.
     */
    private val mutableState = MutableLiveData<VerificationState>(Verifying)

    val state: LiveData<VerificationState> = mutableState

    /**
     * Results are moved to the main thread before setValue, which LiveData only accepts there. An
     * error that is not wrapped as Result.Failure, including one from the repository calls, ends
     * as Failed(null).
     */
    fun verifyToken(token: String) {
        disposables.add(
            emailConfirmationApi.confirmEmail(EmailConfirmationRequest(token)).singleToResult()
                .flatMap {
                    when (it) {
                        is Result.Success -> it.value.email.run {
                            profileRepository.updateConfirmedEmail(this).map {
                                Success(email = this)
                            }
                        }

                        is Result.Failure -> it.error.run {
                            profileRepository.profileStream.firstOrError().map {
                                // When the profile has no value, getOrNull gives null, so Failed
                                // carries null and the screen hides the resend option.
                                Failed(email = it.getOrNull()?.emailOrUnconfirmed)
                            }
                        }
                    }
                }.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeBy(
                    onSuccess = mutableState::setValue,
                    onError = { mutableState.value = Failed(email = null) }
                )
        )
    }

    /**
     * Errors are swallowed and the state does not change, so a failed resend gives no feedback.
     */
    fun resendVerification() {
        disposables.add(
            emailConfirmationApi.resendEmailConfirmation()
                .onErrorComplete().subscribe()
        )
    }

    /**
     * Disposes pending requests so no result reaches mutableState after the view model is gone.
     */
    override fun onCleared() = disposables.clear()

    sealed class VerificationState {
        data object Verifying : VerificationState()

        class Success(val email: String) : VerificationState() {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Success) return false

                if (email != other.email) return false

                return true
            }

            override fun hashCode(): Int {
                return email.hashCode()
            }

            override fun toString(): String {
                return "Success(email=$email)"
            }
        }

        class Failed(val email: String?) : VerificationState() {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Failed) return false

                if (email != other.email) return false

                return true
            }

            override fun hashCode(): Int {
                // Kotlin's hashCode on a nullable receiver returns 0 for null, so Failed(null) can
                // be hashed without throwing.
                return email.hashCode()
            }

            override fun toString(): String {
                return "Failed(currentEmail=$email)"
            }
        }
    }
}

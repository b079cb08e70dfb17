/*
 * Checks the user's current password and publishes each step as a ChangePasswordState through
 * LiveData. submitPassword sets InProgress, then either emits an Idle format error for blank input
 * or lets PasswordService validate and maps its outcome to Success or Idle. Results arrive on the
 * main thread, and all subscriptions share one CompositeDisposable that is cleared in onCleared.
 */
package com.quavedor.feature.settings.editprofile.password.current

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.password.CurrentPasswordException
import app.password.PasswordService
import app.extensions.singleToResult
import password.PasswordValidationStatus
import result.Result
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import kotlin.text.isBlank

class ChangePasswordViewModel(
    private val changePasswordController: PasswordService
) : ViewModel() {

    /**
     * Holds each submit subscription so that onCleared can drop pending callbacks.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    private val mutableState: MutableLiveData<ChangePasswordState> = MutableLiveData()

    val state: LiveData<ChangePasswordState>
        get() = mutableState

    fun submitPassword(currentPassword: String) {
        // Set synchronously, so observers see InProgress first even when a blank password is
        // rejected on the next main-thread pass.
        mutableState.value = ChangePasswordState.InProgress

        // A local format error is emitted directly; otherwise the controller checks the password.
        (
                validatePassword(currentPassword)
                    ?.let { Observable.just<ChangePasswordState>(ChangePasswordState.Idle(it)) }
                    ?: changePasswordController.validateCurrentPassword(currentPassword)
                        .toSingleDefault(currentPassword)
                        .singleToResult()
                        .map(ChangePasswordResultMapper)
                        .toObservable()
            )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy { mutableState.value = it }
            .addTo(disposables)
    }

    private fun validatePassword(
        password: String
    ): ChangePasswordState.Error? =
        when {
            // Only blank input is a format error here; "   " yields IS_EMPTY, while any non-blank
            // text returns null and goes to the service.
            password.isBlank() -> ChangePasswordState.Error.PasswordFormat(PasswordValidationStatus.IS_EMPTY)
            else -> null
        }

    // Turns the outcome of the current password check into a screen state.
    private object ChangePasswordResultMapper : (Result<Throwable, String>) -> ChangePasswordState {

        /**
         * On success the value is the password given to toSingleDefault, so Success echoes what
         * the user submitted.
         */
        override fun invoke(
            result: Result<Throwable, String>
        ): ChangePasswordState =
            when(result) {
                is Result.Success -> ChangePasswordState.Success(result.value)

                is Result.Failure -> result.error
                    .let {
                        // A CurrentPasswordException's status is shown as a format error; any
                        // other throwable is kept whole as Other.
                        when(it) {
                            is CurrentPasswordException -> it.currentPasswordError
                                .let { ChangePasswordState.Error.PasswordFormat(it) }

                            else -> ChangePasswordState.Error.Other(it)
                        }
                    }
                    .let { ChangePasswordState.Idle(it) }
            }
    }

    override fun onCleared() {
        // Disposes the running subscriptions so that no result is posted after the ViewModel is
        // cleared.
        disposables.clear()
    }
}

/*
 * Runs a password change or reset through PasswordService and publishes progress and outcome as
 * NewPasswordState on result. Each call first sets InProgress and then rejects an empty new
 * password locally, without contacting the service. Otherwise it subscribes to the service's
 * Completable and maps completion or failure to a state through ResultStateMapper. The resulting
 * state is posted on the main thread. Subscriptions are collected in disposables and disposed in
 * onCleared, so pending results are dropped once the view model is cleared.
 */
package com.quavedor.feature.settings.editprofile.password.newpass

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.extensions.singleToResult
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import app.password.PasswordService
import app.password.PasswordValidation

class NewPasswordViewModel(
        private val changePasswordController: PasswordService
) : ViewModel() {

    private val disposables = CompositeDisposable()

    private val mutableResult = MutableLiveData<NewPasswordState>()
    val result: LiveData<NewPasswordState> = mutableResult

    /**
     * Each call adds a new subscription without cancelling earlier ones. Repeated submits can
     * therefore post several results, each arriving when its own request completes.
     */
    fun changePassword(currentPassword: String, newPassword: String) {
        mutableResult.value = NewPasswordState.InProgress

        val passwordError = newPassword.emptyPasswordError()
        if (passwordError == null) {
            disposables += changePasswordController.updatePassword(currentPassword, newPassword)
                    .observeChange()
        } else {
            mutableResult.value = NewPasswordState.Idle(passwordError)
        }
    }

    fun resetPassword(resetToken: String, newPassword: String) {
        mutableResult.value = NewPasswordState.InProgress

        val passwordError = newPassword.emptyPasswordError()
        if (passwordError == null) {
            disposables += changePasswordController.resetPassword(resetToken, newPassword)
                    .observeChange()
        } else {
            mutableResult.value = NewPasswordState.Idle(passwordError)
        }
    }

    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * Completion becomes Success, and an error becomes a Result failure that ResultStateMapper
     * turns into Idle with an error. observeOn is needed because LiveData's value setter must run
     * on the main thread.
     */
    private fun Completable.observeChange(): Disposable =
            toSingleDefault(NewPasswordState.Success)
                    .singleToResult()
                    .map(ResultStateMapper)
                    .toObservable()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy { mutableResult.value = it }

    /**
     * Only the empty string is rejected here; whitespace-only passwords go on to the service.
     */
    private fun String.emptyPasswordError() = when {
        isEmpty() -> NewPasswordState.Error.PasswordFormat(PasswordValidation.IsEmpty)
        else -> null
    }
}

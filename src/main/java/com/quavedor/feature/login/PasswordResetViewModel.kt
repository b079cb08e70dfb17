/*
 * Checks a password-reset token with the repository and reports the outcome as a
 * PasswordResetState on LiveData. resetPassword sets ValidatingToken at once, then maps the result
 * of the token check to an Idle state. On success that state carries the token for navigation to
 * the edit step, and on failure it carries the error. The state is delivered on the main thread,
 * and the subscription is held in a CompositeDisposable that onCleared clears.
 */
package com.quavedor.feature.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.extensions.singleToResult
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import logging.Logger
import app.di.providers.PasswordResetRepository
import result.Result

class PasswordResetViewModel(
    private val passwordResetController: PasswordResetRepository
) : ViewModel() {

    private val mutableState = MutableLiveData<PasswordResetState>()

    val state: LiveData<PasswordResetState> = mutableState

    private val disposables = CompositeDisposable()

    fun resetPassword(token: String) {
        // LiveData's value setter must run on the main thread, so resetPassword is expected to be
        // called there; the waiting state appears before verification begins.
        mutableState.value = PasswordResetState.ValidatingToken
        // After the check completes, the token is emitted again so the Success branch can hand it
        // on for navigation. The output of singleToResult is then matched as Success or Failure.
        disposables += passwordResetController.verifyResetToken(token)
            .andThen(Single.just(token))
            .singleToResult()
            .map { result ->
                when (result) {
                    is Result.Success -> PasswordResetState.Idle(navigateToEdit = result.value)
                    is Result.Failure -> PasswordResetState.Idle(error = result.error)
                }
            }
            .doOnSuccess { Logger.d("Password Reset Token correct") }
            .toObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { error ->
                mutableState.value = error
            }
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }
}

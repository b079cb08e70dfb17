/*
 * Runs account deletion for a password and publishes the outcome as LiveData. Each call emits
 * InProgress first. A blank password then yields an IS_EMPTY Idle without calling the controller.
 * Otherwise the controller's result is mapped to Success, or to an Idle error state, and delivered
 * on the main thread. Subscriptions are collected in a CompositeDisposable that is disposed when
 * the ViewModel is cleared.
 */
package com.quavedor.feature.settings.deleteaccount

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quavedor.data.deleteaccount.DeleteAccountAction
import com.quavedor.data.deleteaccount.DeleteAccountController
import password.PasswordValidationStatus
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import app.password.CurrentPasswordException

internal class DeleteAccountViewModel(
    private val deleteAccountController: DeleteAccountController
) : ViewModel() {
    private val disposables = CompositeDisposable()
    private val mutableState = MutableLiveData<DeleteAccountState>()

    val state: LiveData<DeleteAccountState> = mutableState

    fun deleteAccount(password: String) {
        // Set before validation, so even a blank password passes through InProgress before Idle.
        mutableState.value = DeleteAccountState.InProgress
        password
            .takeIf {
                // Whitespace-only input counts as blank and takes the IS_EMPTY branch.
                val notBlank = !password.isBlank()
                notBlank
            }
            ?.let { nonBlankPassword: String ->
                disposables += deleteAccountController
                    .deleteAccount(nonBlankPassword)
                    .map<DeleteAccountState> { action: DeleteAccountAction ->
                        DeleteAccountState.Success(action)
                    }
                    .onErrorReturn(::toErrorState)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                        onSuccess = { state: DeleteAccountState ->
                            mutableState.value = (state)
                        }
                    )
                // Ends the lambda with a non-null value, so the elvis branch runs only when takeIf
                // returned null.
                Unit
            } ?: run {
            mutableState.value = DeleteAccountState.Idle(PasswordValidationStatus.IS_EMPTY)
        }
    }

    override fun onCleared() {
        super.onCleared()

        disposables.dispose()
    }

    /**
     * A CurrentPasswordException becomes Idle with its password error event. Any other throwable
     * becomes Idle with a general error event, so no failure reaches subscribeBy's error path.
     */
    private fun toErrorState(throwable: Throwable) = if (throwable is CurrentPasswordException) {
        DeleteAccountState.Idle(throwable.currentPasswordError)
    } else {
        DeleteAccountState.Idle(throwable)
    }
}

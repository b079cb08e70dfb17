/*
 * Connects and disconnects a benefit card through the repository and exposes the progress as
 * LiveData. Each call first sets InProgress, then observes on the main thread and replaces the
 * state with an Idle that carries at most one one-shot event: a failure, a backup-flow request or
 * a success. All subscriptions go into one CompositeDisposable, which is disposed when the
 * ViewModel is cleared.
 */
package com.quavedor.belsanix.details

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.resources.card.BackupRequired
import app.resources.card.BenefitCardDetailsRepository
import app.resources.card.BenefitCardResult
import app.resources.card.ConnectFailed
import com.quavedor.data.configuration.model.BenefitCardType
import app.extensions.SingleEvent
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.kotlin.subscribeBy

class BenefitCardConnectViewModel(
    private val benefitCardConnectController: BenefitCardDetailsRepository
) : ViewModel() {

    /**
     * Starts as Idle with no events, so observers see no failure or success before the first call.
     */
    private val mutableConnectionState = MutableLiveData<ConnectionState>(ConnectionState.Idle())
    val connectionState: LiveData<ConnectionState> = mutableConnectionState

    private val disposables = CompositeDisposable()

    fun connect(cardType: BenefitCardType, cardNumber: String? = null) {
        mutableConnectionState.value = ConnectionState.InProgress

        disposables += benefitCardConnectController.connect(cardType, cardNumber)
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeBy {
                // BackupRequired hands the same card type and number back inside the backup event,
                // and ConnectFailed becomes a failure event.
                mutableConnectionState.value = when (it) {
                    is BackupRequired -> ConnectionState.Idle(launchBackupFlow = SingleEvent(ConnectionState.Idle.CardInput(cardType, cardNumber)))
                    is ConnectFailed -> ConnectionState.Idle(it.error)
                    is BenefitCardResult.Success -> ConnectionState.Idle(success = SingleEvent(Unit))
                }
            }
    }

    fun disconnect(cardType: BenefitCardType) {
        mutableConnectionState.value = ConnectionState.InProgress

        // Any error becomes a failure event, and completion becomes a plain Idle with no events.
        disposables += benefitCardConnectController.disconnect(cardType)
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { mutableConnectionState.value = ConnectionState.Idle(it) },
                onComplete = { mutableConnectionState.value = ConnectionState.Idle() }
            )
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }
}

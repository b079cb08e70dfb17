/*
 * Loads offer details for the detail screen and exposes them as UiState through LiveData. The
 * system id is resolved once, when the view model is built. submitOffer sets Loading, then Idle,
 * which holds either a failure event or the details that offersApi returns for the offer id and
 * system id. Subscriptions are collected and disposed of in onCleared.
 */
package com.quavedor.offer.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quavedor.data.offer.OfferItem
import result.Result as Either
import app.di.offers.BestSystemSelector
import app.di.offers.OfferApi
import app.extensions.SingleEvent
import app.extensions.singleToWrappedResult
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

internal class OfferDetailViewModel(
  private val offersApi: OfferApi,
  bestSystemSelector: BestSystemSelector,
) : ViewModel() {

  private val disposables = CompositeDisposable()
  private val mutableState: MutableLiveData<UiState> = MutableLiveData(UiState.Loading)

  val state: LiveData<UiState> = mutableState
  val systemId: String? = bestSystemSelector.resolveSystemId()
  val id: String? get() = systemId

  fun submitOffer(offer: OfferItem) {
    mutableState.value = UiState.Loading
    val systemId = this.systemId

    // With no system id, no request is made and the screen gets an Idle failure at once.
    if (systemId == null) {
      val exception = IllegalStateException("SystemId can't be null")
      mutableState.value = UiState.Idle(Either.Failure(SingleEvent(exception)))
    }
    else {
      // Results are observed on the main thread because LiveData.value may only be set there.
      val observable = offersApi.getOffer(offer.id, systemId)
        .observeOn(AndroidSchedulers.mainThread())
        .singleToWrappedResult()
        .map { UiState.Idle(it) }

      observable
        .subscribeBy { mutableState.value = it }
        .addTo(disposables)
    }
  }

  override fun onCleared() {
    super.onCleared()
    disposables.dispose()
  }
}

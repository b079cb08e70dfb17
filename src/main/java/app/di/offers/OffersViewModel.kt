/*
 * Loads the offers of one category for one resolved system and exposes them as LiveData. Each
 * refresh pushes into a subject that restarts the request and drops any request still running.
 * Optional preloaded offers are emitted first. Results are folded into a Resource and replayed to
 * new observers. The upstream connection opens with the first subscriber and is disposed when the
 * view model is cleared.
 */
package app.di.offers

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.toLiveData
import app.extensions.SingleEvent
import app.extensions.singleToWrappedResult
import com.quavedor.data.offer.OfferItem.OfferCategory
import com.quavedor.data.offer.OfferListing
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.reactivex.BackpressureStrategy
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject
import resource.Resource
import result.Result

class OffersViewModel @AssistedInject constructor(
    private val offersApi: OfferApi,
    offerBestSystemSelector: BestSystemSelector,
    @Assisted private val category: OfferCategory,
    @Assisted private val offers: List<OfferListing>?,
) : ViewModel() {

    /**
     * Created with a value, so the first load starts on subscription without a refresh call.
     */
    private val refreshSubject: BehaviorSubject<Unit> =
        BehaviorSubject.createDefault(Unit)
    private val disposables = CompositeDisposable()
    val state: LiveData<Resource<SingleEvent<Throwable>, OfferListState>>
    /**
     * Resolved once, possibly blocking, before init runs; every later refresh reuses this id.
     */
    val systemId: String? = offerBestSystemSelector.resolveSystemId()

    fun refresh() {
        refreshSubject.onNext(Unit)
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes the autoConnect connection, which stops any pending request.
        disposables.dispose()
    }

    // An error keeps the last loaded value, unless nothing but the initial loading state was shown yet.
    private class ListStateReducer(private val loading: OfferListState) :
        BiFunction<Resource<SingleEvent<Throwable>, OfferListState>,
                Result<SingleEvent<Throwable>, OfferListState>,
                Resource<SingleEvent<Throwable>, OfferListState>> {
        override fun apply(
            old: Resource<SingleEvent<Throwable>,
                    OfferListState>,
            new: Result<SingleEvent<Throwable>,
                    OfferListState>,
        ): Resource<SingleEvent<Throwable>, OfferListState> {
            return when (new) {
                is Result.Success -> Resource.Success(new.value)
                is Result.Failure -> {
                    // Example: a failure while the Loading seed is shown gives Failure. A failure
                    // after Loaded(x) gives Partial(error, Loaded(x)), and a second failure still
                    // keeps Loaded(x).
                    when (old) {
                        is Resource.Failure -> Resource.Failure(new.error)
                        is Resource.Success -> if (old.value == loading) {
                            Resource.Failure(new.error)
                        } else {
                            Resource.Partial(new.error, old.value)
                        }
                        is Resource.Partial -> Resource.Partial(new.error, old.rightValue)
                    }
                }
            }
        }
    }

    @AssistedFactory
    interface OffersViewModelFactory {
        /**
         * Null offers means no preloaded list, so the screen waits for the network result.
         */
        fun create(
            category: OfferCategory,
            offers: List<OfferListing>? = null
        ): OffersViewModel
    }

    init {
        var observable =
            refreshSubject.switchMapSingle {
                // A missing system id becomes a wrapped failure rather than a stream error, so it
                // goes through the reducer and later refreshes still run.
                if (systemId != null)
                    offersApi.listOffers(systemId, category)
                        .map<OfferListState> { OfferListState.Loaded(it) }
                        .singleToWrappedResult()
                else Single.error<OfferListState>(IllegalStateException("SystemId is null"))
                    .singleToWrappedResult()
            }
        if (offers != null) {
            // Preloaded offers appear before the first request finishes; if that request fails,
            // they stay visible as Partial.
            observable = observable.startWith(Result.Success(OfferListState.Loaded(offers)))
        }
        // scan emits its seed first, so observers see Loading before any result.
        state = observable.scan(
            Resource.Success<SingleEvent<Throwable>, OfferListState>(OfferListState.Loading),
            ListStateReducer(OfferListState.Loading)
        )
            .replay(1)
            .autoConnect(1, disposables::add)
            .toFlowable(BackpressureStrategy.DROP)
            .observeOn(AndroidSchedulers.mainThread())
            .toLiveData()
    }
}

/*
 * Exposes the offer-contract screen state as LiveData. Each refresh signal starts a contracts
 * fetch; the BehaviorSubject's default value provides the first one as soon as the chain is
 * subscribed. Fetch results are folded by StateReducer, starting from Success(Loading), the latest
 * state is replayed to new observers, and delivery happens on the main thread. The connection made
 * by autoConnect goes into disposeBag, which onCleared disposes.
 */
package app.offers

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataReactiveStreams
import androidx.lifecycle.ViewModel
import app.extensions.SingleEvent
import app.extensions.singleToWrappedResult
import com.quavedor.data.offer.contract.OfferContract
import resource.Resource
import result.Result
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject

class OfferContractsViewModel(
    contractsApi: ContractsApi,
) : ViewModel() {
    private val refreshSubject: BehaviorSubject<Unit> = BehaviorSubject.createDefault(Unit)

    /**
     * Holds the upstream connection from autoConnect; nothing else stops the fetch chain.
     */
    private val disposeBag: CompositeDisposable = CompositeDisposable()

    val state: LiveData<Resource<SingleEvent<Throwable>, OfferState>>

    init {
        val loader: (Unit) -> SingleSource<Result<SingleEvent<Throwable>, OfferState>> =
            ContractsLoader(contractsApi)
        // switchMapSingle drops a pending fetch when a newer refresh arrives, so only the latest
        // request's result reaches the reducer.
        val valueSubject: Observable<Result<SingleEvent<Throwable>, OfferState>> =
            refreshSubject.switchMapSingle(loader)

        val loading: OfferState = OfferState.Loading
        val initialState: Resource<SingleEvent<Throwable>, OfferState> =
            Resource.Success(loading)

        val reducer: (
            Resource<SingleEvent<Throwable>, OfferState>,
            Result<SingleEvent<Throwable>, OfferState>,
        ) -> Resource<SingleEvent<Throwable>, OfferState> = StateReducer(loading)

        // scan emits initialState first and then one reduced state per fetch result.
        val states: Observable<Resource<SingleEvent<Throwable>, OfferState>> =
            valueSubject.scan(
                initialState,
                { state, result -> reducer(state, result) },
            )

        val disposableAdder: (Disposable) -> Unit = DisposableAdder(disposeBag)

        // replay(1) with autoConnect(1) connects on the first subscriber and stays connected after
        // subscribers leave. A LiveData that becomes active again gets the last state without a
        // new fetch. DROP discards states that downstream has not requested.
        val publisher: Flowable<Resource<SingleEvent<Throwable>, OfferState>> =
            states.replay(1).autoConnect(1, disposableAdder)
                .toFlowable(BackpressureStrategy.DROP)
                .observeOn(AndroidSchedulers.mainThread())

        state = LiveDataReactiveStreams.fromPublisher(publisher)
    }

    /**
     * Starts a new fetch but emits no Loading state. The screen keeps its current state until the
     * reducer handles the result.
     */
    fun refresh() {
        refreshSubject.onNext(Unit)
    }

    override fun onCleared() {
        super.onCleared()

        disposeBag.dispose()
    }

    /**
     * Turns one refresh signal into a fetch whose contract list is mapped to an OfferState and
     * then passed through singleToWrappedResult.
     */
    internal class ContractsLoader(private val contractsApi: ContractsApi) :
        Function1<Unit, SingleSource<Result<SingleEvent<Throwable>, OfferState>>> {
        override fun invoke(p1: Unit): SingleSource<Result<SingleEvent<Throwable>, OfferState>> {
            val it: Single<List<OfferContract>> = contractsApi.getContracts()
            val state: (List<OfferContract>) -> OfferState = ContractsToState
            val offerState: SingleSource<Result<SingleEvent<Throwable>, OfferState>> =
                it.map<OfferState>(
                    state,
                ).singleToWrappedResult()
            return offerState
        }

        /**
         * Active takes priority over Future, and Future over NonActive. The count covers only the
         * matching status, but contracts keeps the full list. For example, 2 active, 1 upcoming
         * and 3 ended contracts give Active(count = 2) with all 6 contracts; an empty list gives
         * NonActive.
         */
        object ContractsToState : (List<OfferContract>) -> OfferState {
            override fun invoke(it: List<OfferContract>): OfferState {
                val contracts: List<OfferContract> = it

                val activeContracts: List<OfferContract> =
                    contracts.filter { contract -> contract.status is OfferContract.Status.Active }

                val futureContracts: List<OfferContract> =
                    contracts.filter { contract -> contract.status is OfferContract.Status.Upcoming }
                val offerState: Boolean = activeContracts.isNotEmpty()
                val offerState2: OfferState =
                    if (offerState) {
                        OfferState.Active(
                            count = activeContracts.size,
                            contracts = contracts,
                        )
                    } else {
                        val hasFuture: Boolean = futureContracts.isNotEmpty()
                        if (hasFuture) {
                            OfferState.Future(
                                count = futureContracts.size,
                                contracts = contracts,
                            )
                        } else {
                            OfferState.NonActive
                        }
                    }
                return offerState2
            }
        }
    }

    /**
     * A success always replaces the state. A failure keeps the last real content where there is
     * some: after Success(Active), a failure gives Partial(error, Active). An earlier Failure is
     * replaced by a Failure with the new error, and a Partial keeps its content with the new
     * error.
     */
    class StateReducer(private val loading: OfferState) :
        (
            Resource<SingleEvent<Throwable>, OfferState>,
            Result<SingleEvent<Throwable>, OfferState>,
        ) -> Resource<SingleEvent<Throwable>, OfferState> {
        override fun invoke(
            old: Resource<SingleEvent<Throwable>, OfferState>,
            new: Result<SingleEvent<Throwable>, OfferState>,
        ): Resource<SingleEvent<Throwable>, OfferState> {
            val previousValue: Resource<SingleEvent<Throwable>, OfferState> = old
            val result: Result<SingleEvent<Throwable>, OfferState> = new

            val resource: Resource<SingleEvent<Throwable>, OfferState> =
                when (result) {
                    is Result.Success -> Resource.Success(result.value)
                    is Result.Failure -> {
                        val error: SingleEvent<Throwable> = result.error
                        when (previousValue) {
                            is Resource.Failure -> Resource.Failure(error)
                            is Resource.Success -> {
                                // A failure before any real content keeps the error without a previous value.
                                if (previousValue.value == loading) {
                                    Resource.Failure(error)
                                } else {
                                    Resource.Partial(error, previousValue.value)
                                }
                            }
                            is Resource.Partial -> Resource.Partial(error, previousValue.rightValue)
                        }
                    }
                }
            return resource
        }
    }

    /**
     * Receives the connection disposable that autoConnect hands over and stores it for onCleared.
     */
    class DisposableAdder(private val disposeBag: CompositeDisposable) :
        (Disposable) -> Unit {
        override fun invoke(p1: Disposable) {
            disposeBag.add(p1)
        }
    }
}

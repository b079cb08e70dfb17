/*
 * Keeps a stored map from system id to fleet list current and exposes views of it. Pushing a
 * system id into the subject, combined with the logged-in stream, drives one fetch at a time,
 * whose result replaces that id's entry in the store; readers see updates by observing the store.
 */
package app.payment.viewmodel

import app.api.RxVersionedJsonStore
import app.extensions.ConnectivityFlow
import app.extensions.Optional
import app.extensions.Optional.None
import app.extensions.Optional.Some
import app.extensions.optionalOf
import auth2.UserSessionState
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import io.reactivex.subjects.BehaviorSubject
import timber.log.Timber

class FleetRepository(
        private val fleetsApi: FleetsApi,
        private val sessionStateRepository: UserSessionState,
        private val networkStateRepository: ConnectivityFlow,
        private val fleetsStore: RxVersionedJsonStore<Map<String, List<Fleet>>>) {

    /** Only one system id should ever be refreshing at a given time*/
    private val systemIdSubject = BehaviorSubject.create<String>()

    init {
        startRefresh()
    }

    private fun startRefresh() {
        // No fetch happens until both sources have emitted; each later emission of either restarts
        // the fetch and cancels any fetch in flight. Failures are logged and retried once
        // connectivity emits true.
        Observables.combineLatest(systemIdSubject, sessionStateRepository.loggedInStream)
                .switchMapMaybe { (systemId) -> // Only refresh one systemId at a time
                    fleetsApi.listFleets(systemId)
                            .toMaybe()
                            .map { systemId to it }
                            .doOnError { Timber.e(it, "Error while refreshing fleets for $systemId") }
                            .retryWhen {
                                // try again once the network reports a connection
                                networkStateRepository.connectivityState()
                                        .filter { it }
                            }
                            .onErrorComplete()
                }
                .switchMapSingle { systemIdFleets ->
                    fleetsStore.update { it + systemIdFleets }
                }
                .subscribe()
    }

    /** Make sure we're refreshing the given system id.*/
    fun getFleetsForSystem(systemId: String): Observable<Optional<List<Fleet>>> {
        // This will cause a refresh to kick off for the given systemId
        systemIdSubject.onNext(systemId)

        // distinctUntilChanged drops store emissions in which this id's list is equal, such as
        // updates for other ids.
        return fleetsStore.observe()
                .map { it[systemId].optionalOf() }
                .distinctUntilChanged()
                .toObservable()
    }

    fun requestRefresh(systemId: String? = null) {
        // With no argument, the last pushed id is sent again to force a fetch; before any id has
        // been pushed, this does nothing.
        val sysId = systemId ?: systemIdSubject.value
        if (sysId != null) this.systemIdSubject.onNext(sysId)
    }

    fun getFleet(systemId: String, fleetId: String): Observable<Optional<Fleet>> {
        // A missing system list and an absent fleet id both give None.
        return getFleetsForSystem(systemId).map { fleetOptional ->
            return@map when (fleetOptional) {
                is Some -> fleetOptional.value.find {
                    it.id == fleetId
                }.optionalOf()
                None -> None
            }
        }
    }
}

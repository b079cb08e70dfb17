package app.payment.viewmodel

import app.api.RxVersionedJsonStore
import app.extensions.ConnectivityFlow
import app.extensions.Optional
import app.extensions.Optional.None
import app.extensions.Optional.Some
import app.extensions.optionalOf
import auth2.UserSessionState
import ru.q_2
import vw.d_2

class FleetRepository(
        private val fleetsApi: FleetsApi,
        private val sessionStateRepository: UserSessionState,
        private val networkStateRepository: ConnectivityFlow,
        private val fleetsStore: RxVersionedJsonStore<Map<String, List<Fleet>>>) {

    /** Only one system id should ever be refreshing at a given time*/
    private val systemIdSubject = xw.a_2.C1<String>()

    init {
        startRefresh()
    }

    private fun startRefresh() {
        // Refreshes only while the user is logged in; a new system id takes over and drops any
        // refresh still running for the previous one.
        d_2.a(systemIdSubject, sessionStateRepository.observeIsLoggedIn())
                .h1 { (systemId) -> // Only refresh one systemId at a time
                    fleetsApi.listFleets(systemId)
                            .R()
                            .v { systemId to it }
                            .h { j00.a_2.a.e(it, "Error while refreshing fleets for $systemId") }
                            .J {
                                // try again once the network reports a connection
                                networkStateRepository.connectivityState()
                                        .C { it }
                            }
                            .B()
                }
                .i1 { systemIdFleets ->
                    fleetsStore.update { it + systemIdFleets }
                }
                .W0()
    }

    /** Make sure we're refreshing the given system id.*/
    fun getFleetsForSystem(systemId: String): q_2<Optional<List<Fleet>>> {
        // This will cause a refresh to kick off for the given systemId
        systemIdSubject.b(systemId)

        // Emits None until fleets for this system id are stored, then each distinct list as it
        // changes.
        return fleetsStore.observe()
                .S { it[systemId].optionalOf() }
                .s()
                .A0()
    }

    fun requestRefresh(systemId: String? = null) {
        // With no argument, repeats the last requested system id; does nothing if none was ever
        // requested.
        val sysId = systemId ?: systemIdSubject.E1()
        if (sysId != null) this.systemIdSubject.b(sysId)
    }

    fun getFleet(systemId: String, fleetId: String): q_2<Optional<Fleet>> {
        // Yields None both when the system has no fleets yet and when no fleet has the given id.
        return getFleetsForSystem(systemId).u0 { fleetOptional ->
            return@u0 when (fleetOptional) {
                is Some -> fleetOptional.value.find {
                    it.id == fleetId
                }.optionalOf()
                None -> None
            }
        }
    }
}

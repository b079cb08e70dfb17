package app.notifications

import auth2.UserSessionState
import j00.a_2
import pushtoken.PushTokenApi
import pushtoken.PushTokenSyncStore
import requests.PutTokenRequest
import ru.b_2
import ru.q_2
import vw.f_2
import vw.h_2
import xw.c_2

/**
 * Keeps the server's push token registration in step with the login state, combining token events
 * and session events into one reduced state.
 */
internal class NotificationTokenSyncController(
        private val tokenApi: PushTokenApi,
        private val firebaseTokenSyncLocalRepository: PushTokenSyncStore,
        private val sessionStateRepository: UserSessionState,
        private val currentFirebaseTokenProvider: BenefitCardState
) {
    private val tokenDataChanges = c_2.C1<TokenDataChange.TokenChange>()

    /**
     * Sync starts on construction, so session changes are reduced before initialize() supplies a
     * token.
     */
    init {
        a_2.a.a("NotificationTokenSyncController initialized")
        startSync()
    }

    fun initialize() {
        val token = currentFirebaseTokenProvider.getToken()
        val synced = firebaseTokenSyncLocalRepository.observeTokenSynced().F()
        val tokenAndSynced = f_2.a(token, synced)

        h_2.h(tokenAndSynced, {
            a_2.a.c("Error occurred while initialising firebase token")
        }) { (token, synced) ->
            a_2.a.a("Firebase token retrieved")
            // An already synced token is emitted as Init, which is stored but does not trigger a
            // send; an unsynced one is emitted as Change so it is sent.
            tokenDataChanges.b(
                    if (synced)
                        TokenDataChange.TokenChange.Init(token)
                    else
                        TokenDataChange.TokenChange.Change(token)
            )
        }
    }

    fun updateToken(token: String) {
        tokenDataChanges.b(TokenDataChange.TokenChange.Change(token))
    }

    private fun startSync(): vu.c_2 {
        val sessionStates = sessionStateRepository
                .getLoggedInStream()
                .u0(TokenDataChange::UserSessionChange)

        val merged = q_2
                .w0(sessionStates, tokenDataChanges)
                .A0(ww.a_2.a())

        // Starts with no session, no token and sending disabled; nothing is sent until both are
        // known and an event enables sending.
        val seed = TokenChangeState(null, null, false)

        val reduced = merged
                .N0(seed, ::reduceTokenDataChange)
                .Y(TokenChangeState::shouldUpdateToken)

        // The non-null checks hold because shouldUpdateToken has already filtered out states
        // missing either part.
        val pairs = reduced
                .u0 { (sessionState, tokenChange) ->
                    requireNotNull(sessionState).isUserLoggedIn to requireNotNull(tokenChange).token
                }

        val synced = pairs.g1 { (sync, token) ->
            syncNotificationToken(
                    isUserLoggedIn = sync,
                    token = token
            )
        }

        // A failure is logged and mapped to completion, so the stream ends instead of propagating
        // the error.
        return synced.C {
            a_2.a.e(it, "Error occurred while syncing firebase token")
            b_2.i()
        }.E()
    }

    private fun reduceTokenDataChange(state: TokenChangeState, change: TokenDataChange): TokenChangeState {
        return when (change) {
            is TokenDataChange.TokenChange.Init -> state.copy(tokenChange = change)
            is TokenDataChange.TokenChange.Change -> state.copy(tokenChange = change, isTokenSendEnabled = true)
            // The first session state only primes the state; later session changes trigger a send
            is TokenDataChange.UserSessionChange -> when {
                state.sessionState == null -> state.copy(sessionState = change)
                else -> state.copy(sessionState = change, isTokenSendEnabled = true)
            }
        }
    }

    private fun syncNotificationToken(isUserLoggedIn: Boolean, token: String): b_2 {
        val request = when {
            isUserLoggedIn -> {
                a_2.a.a("Firebase: user is signed in, posting new notification token.")
                tokenApi.registerToken(
                        PutTokenRequest(registrationToken = token)
                )
            }
            else -> {
                a_2.a.a("Firebase: user is signed out, removing notification token.")
                tokenApi.unregisterToken(token)
            }
        }

        // Whatever the final outcome, the synced flag records success only when there was no
        // error.
        return request
                .D(3)
                .q { e -> firebaseTokenSyncLocalRepository.setTokenSynced(synced = e == null).e() }
    }

    companion object
}

/*
 * Keeps the backend registration of the push token in step with the user's sign-in state. Token
 * events from initialize and updateToken and sign-in events from the session stream merge into one
 * stream, which scan folds into a TokenChangeState; only states passing shouldUpdateToken lead to
 * a register or unregister call. The subscription starts in the constructor, so tokens pushed
 * later reach it. Each call's outcome is stored locally as the synced flag, which initialize reads
 * back to choose Init or Change.
 */
package app.notifications

import auth2.UserSessionState
import timber.log.Timber
import pushtoken.PushTokenApi
import pushtoken.PushTokenSyncStore
import pushtoken.model.PushTokenRequest
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.rxkotlin.Singles
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.PublishSubject

class NotificationTokenSyncController(
        private val tokenApi: PushTokenApi,
        private val firebaseTokenSyncLocalRepository: PushTokenSyncStore,
        private val sessionStateRepository: UserSessionState,
        private val currentFirebaseTokenProvider: FirebaseTokenSource
) {
    /**
     * Carries token events into the sync pipeline; a PublishSubject drops events sent with no
     * subscriber, so startSync subscribes at construction before initialize or updateToken can
     * emit.
     */
    private val tokenDataChanges = PublishSubject.create<TokenDataChange.TokenChange>()

    init {
        Timber.d("NotificationTokenSyncController initialized")
        startSync()
    }

    /**
     * Zips the current token with the first stored synced flag: an already synced token is sent as
     * Init, which fills in state without enabling a send, while an unsynced one is sent as Change
     * so it gets posted.
     */
    fun initialize() {
        val token = currentFirebaseTokenProvider.observeToken()
        val synced = firebaseTokenSyncLocalRepository.observeTokenSynced().firstOrError()
        val tokenAndSynced = Singles.zip(token, synced)

        tokenAndSynced.subscribeBy({
            Timber.e("Error occurred while initialising firebase token")
        }) { (token, synced) ->
            Timber.d("Firebase token retrieved")
            tokenDataChanges.onNext(
                    if (synced)
                        TokenDataChange.TokenChange.Init(token)
                    else
                        TokenDataChange.TokenChange.Change(token)
            )
        }
    }

    fun updateToken(token: String) {
        tokenDataChanges.onNext(TokenDataChange.TokenChange.Change(token))
    }

    private fun startSync(): io.reactivex.disposables.Disposable {
        val sessionStates = sessionStateRepository
                .loggedInStream
                .map(TokenDataChange::UserSessionChange)

        val merged = Observable
                .merge(sessionStates, tokenDataChanges)
                .observeOn(io.reactivex.schedulers.Schedulers.computation())

        val seed = TokenChangeState(null, null, false)

        val reduced = merged
                .scan(seed, ::reduceTokenDataChange)
                .filter(TokenChangeState::shouldUpdateToken)

        val pairs = reduced
                .map { (sessionState, tokenChange) ->
                    requireNotNull(sessionState).isUserLoggedIn to requireNotNull(tokenChange).token
                }

        // switchMap disposes an in-flight sync when a newer state arrives, so only the latest pair
        // completes.
        val synced = pairs.switchMapCompletable { (sync, token) ->
            syncNotificationToken(
                    isUserLoggedIn = sync,
                    token = token
            )
        }

        return synced.onErrorResumeNext {
            Timber.e(it, "Error occurred while syncing firebase token")
            Completable.complete()
        }.subscribe()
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

    private fun syncNotificationToken(isUserLoggedIn: Boolean, token: String): Completable {
        val request = when {
            isUserLoggedIn -> {
                Timber.d("Firebase: user is signed in, posting new notification token.")
                tokenApi.registerToken(
                        PushTokenRequest(registrationToken = token)
                )
            }
            else -> {
                Timber.d("Firebase: user is signed out, removing notification token.")
                tokenApi.unregisterToken(token)
            }
        }

        return request
                .retry(3)
                .doOnEvent { e -> firebaseTokenSyncLocalRepository.setTokenSynced(tokenSynced = e == null).blockingGet() }
    }

    companion object
}

/*
 * Validates an email and password locally, then signs in through the login API, saves the returned
 * authentication with the token repository and publishes each step as a LoginState on LiveData.
 * login() chooses between an immediate Idle error and the signIn stream. Both are observed on the
 * main thread before being written to mutableState. signIn emits LoginInProgress first, then
 * LoggedIn or an Idle error built by mapError, so a failed sign-in reaches the screen as a state.
 * All subscriptions live in one CompositeDisposable that onCleared clears.
 */
package com.quavedor.feature.login

import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsSink
import androidx.core.util.PatternsCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import auth2.TokenRepository
import credentials.UserCredentials
import logging.logError
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import logging.Logger
import retrofit2.HttpException
import login.LoginApi

class LoginViewModel(
    private val sessionApi: LoginApi,
    private val tokenRepository: TokenRepository,
    private val analytics: AnalyticsSink
) : ViewModel() {

    private val emailPattern by lazy { PatternsCompat.EMAIL_ADDRESS }

    private val mutableState = MutableLiveData<LoginState>()

    val state: LiveData<LoginState> = mutableState

    private val disposables = CompositeDisposable()

    fun login(credentials: UserCredentials) {
        val mailCorrect = credentials.email.let { emailPattern.matcher(it).matches() }
        // Any non-empty password passes this check; its strength is not checked here.
        val passwordCorrect = credentials.password.isNotEmpty()

        // If either check fails, no request is sent. The Idle state carries both flags so the
        // screen can tell which field was wrong; for example, a valid email with an empty password
        // gives (true, false).
        disposables += (if (!mailCorrect || !passwordCorrect) {
          Observable.just<LoginState>(
              LoginState.Idle(
                  LoginState.LoginError.InitialCredentialsParse(
                      mailCorrect,
                      passwordCorrect
                  )
              )
          )
        } else {
            signIn(credentials)
        })
            .observeOn(AndroidSchedulers.mainThread())
                .subscribe { state -> mutableState.value = state }
    }

    private fun signIn(credentials: UserCredentials): Observable<LoginState> {
        // LoggedIn is emitted only after saveToken completes, so a failure in the request or in
        // the save both reach onErrorReturn. startWith puts LoginInProgress ahead of that single
        // result.
        return sessionApi.login(
                credentials.email, credentials.password, forcedBase
            )
            .flatMapCompletable { authentication -> tokenRepository.saveToken(authentication) }
            .andThen(Single.just<LoginState>(LoginState.LoggedIn))
            .doOnSuccess { sendEvent(analytics, "email") }
            .doOnError { Logger.tag("Session").logError(it, "Login error") }
            .onErrorReturn { error -> mapError(error) }
            .toObservable()
            .startWith(LoginState.LoginInProgress)
    }

    private fun mapError(e: Throwable): LoginState = when {
        // Both 400 and 401 count as wrong credentials and are reported to analytics with the code
        // as text. Any other HTTP code, and any non-HTTP error, becomes Other with the original
        // throwable.
        e is HttpException && (e.code() == 401 || e.code() == 400) -> {
            analytics.trackPairEvent("sign_in_failed", "code" to e.code().toString())
            LoginState.Idle(LoginState.LoginError.WrongCredentials)
        }
        else -> LoginState.Idle(LoginState.LoginError.Other(e))
    }

    /**
     * signIn passes "email" as the method for a successful login.
     */
    private fun sendEvent(analytics: AnalyticsSink, method: String) {
        analytics.trackEvent(AnalyticsEvent.ParameterizedEvent.AuthEvent.LoginEvent(method))
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing pending subscriptions keeps a late result from writing to state after the view
        // model is cleared.
        disposables.clear()
    }

    companion object {
        // Client key sent along with the sign-in request
        private const val forcedBase = "YOUR_CLIENT_ID"
    }
}

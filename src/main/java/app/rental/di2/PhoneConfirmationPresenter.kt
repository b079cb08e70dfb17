/*
 * Turns the view's intent streams into one view state. Resend clicks go to PhoneEntryController.
 * Code changes and next clicks go to VerificationCodeProcessor. The two results are combined and
 * rendered on the main thread.
 */
package app.rental.di2

import app.extensions.observeOnMainThread
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import presenter.BasePresenter
import java.util.concurrent.TimeUnit
import kotlin.properties.Delegates

class PhoneConfirmationPresenter(private val resendCodeStateReducer: PhoneEntryController,
                                 private val confirmCodeStateReducer: VerificationCodeProcessor):
  BasePresenter<PhoneConfirmationView, PhoneConfirmationViewState>() {
  private lateinit var codeModifiedIntent: Observable<String>
  /**
   * The setter forwards every new value to the resend controller; the fragment sets it in
   * createPresenter.
   */
  var phoneNumber: String by Delegates.observable("") { _, old, new ->
    resendCodeStateReducer.phoneNumber = new
  }

  override fun bindIntents() {
    // Shared because three chains subscribe to it: auto-submit, the next-click lookup and
    // codeConsumed.
    codeModifiedIntent = intent { it.otpCodes() }.share()
    val resendClicksIntent = intent { it.resendClicks() }
    val resendState = resendCodeStateReducer.processIntent(resendClicksIntent)
    // A complete six-digit code is submitted without pressing next
    val phoneIsEntered = codeModifiedIntent.filter { it.length == 6 }.debounce(500, TimeUnit.MILLISECONDS)
    val nextClicksIntent = intent { it.nextClicks() }
    // startWith("") means a next click before any typing submits an empty code.
    val selected = nextClicksIntent.withLatestFrom(codeModifiedIntent.startWith("")) { _, code -> code }
    val potentialCodes = Observable.merge(phoneIsEntered, selected)
    // Every text change becomes a Unit signal that the code has changed.
    val codeConsumed = codeModifiedIntent.map {  }
    val confirmationState = confirmCodeStateReducer.processIntent(potentialCodes, codeConsumed)
    // combineLatest emits only once both reducers have emitted at least once.
    val viewState = Observables.combineLatest(resendState, confirmationState) { resendCodeState, confirmState ->
      PhoneConfirmationViewState(resendCodeState, confirmState)
    }
    // Needed because debounce delivers on RxJava's computation scheduler by default.
    bind(viewState.observeOnMainThread()) { view, viewState ->
      view.render(viewState)
    }
  }
}

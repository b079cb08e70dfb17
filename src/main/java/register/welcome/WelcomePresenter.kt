/*
 * Starts a registration as soon as the view attaches, then combines its outcome with Next clicks
 * and the terms switch to decide what the view renders. Nothing is rendered until Next is first
 * clicked. After that, each new registration result re-renders, so a click during the start shows
 * progress and later advances once the start succeeds. Errors end in CANT_CREATE_REGISTRATION or
 * REQUEST_LIMIT_EXCEEDED, and the view's next-step signal maps to IDLE.
 */
package register.welcome

import app.api.errors.ApiException
import app.extensions.observeOnMainThread
import app.provide.services.RegistrationController
import com.quavedor.errorhandling.ApiError
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.withLatestFrom
import presenter.BasePresenter
import timber.log.Timber

internal class WelcomePresenter(
	private val registrationController: RegistrationController
) : BasePresenter<WelcomeView, RegistrationState>() {

	enum class RegistrationStartResult {
		UNABLE_TO_START_REGISTRATION,
		REGISTRATION_SESSION_START_IN_PROGRESS,
		REGISTRATION_REQUEST_LIMIT_EXCEEDED,
		REGISTRATION_SESSION_START_SUCCESS,
	}

	override fun onAttachView() {
		// Emits IN_PROGRESS first. An ApiException carrying RegistrationLimitError becomes
		// REQUEST_LIMIT_EXCEEDED and any other error becomes UNABLE_TO_START_REGISTRATION, so this
		// stream completes instead of failing.
		val registrationStartAction = registrationController
			.createRegistrationProcess()
			.toObservable()
			.map { RegistrationStartResult.REGISTRATION_SESSION_START_SUCCESS }
			.startWith(RegistrationStartResult.REGISTRATION_SESSION_START_IN_PROGRESS)
			.doOnError { e -> Timber.e(e, "Error occurred while starting registration") }
			.onErrorResumeNext { e: Throwable ->
				if (e is ApiException && e.response is ApiError.RegistrationLimitError) {
					Observable.just(RegistrationStartResult.REGISTRATION_REQUEST_LIMIT_EXCEEDED)
				} else {
					Observable.just(RegistrationStartResult.UNABLE_TO_START_REGISTRATION)
				}
			}

		// startWith(false) lets combineLatest emit before any click; once a click arrives, the
		// latest value stays true.
		val nextClicks = intent { it.nextClicks() }
			.map { true }
			.startWith(false)

		val nextAndPrevious = Observables.combineLatest(nextClicks, registrationStartAction)

		// The seed gives withLatestFrom a value at once, since withLatestFrom drops emissions
		// until the other source has emitted.
		val termsCheckEvents = intent { it.observeAcceptTermsChecked() }
			.startWith(false)

		val combiner = nextAndPrevious.withLatestFrom(termsCheckEvents)

		val buttonClickSignal = combiner
			// only react once the next button has been clicked
			.filter { (nextAndPrevious, _) ->
				val (next, _) = nextAndPrevious
				next
			}.map { (nextAndPrevious, termsAccepted) ->
				val (_, startRegistrationResult) = nextAndPrevious
				termsAccepted to startRegistrationResult
			}

		val buttonClickRenderFlow = buttonClickSignal
			.map { (termsAccepted, startResult) ->

				when (startResult) {
					RegistrationStartResult.UNABLE_TO_START_REGISTRATION -> {
						RegistrationState.CANT_CREATE_REGISTRATION
					}
					RegistrationStartResult.REGISTRATION_REQUEST_LIMIT_EXCEEDED -> {
						RegistrationState.REQUEST_LIMIT_EXCEEDED
					}
					RegistrationStartResult.REGISTRATION_SESSION_START_IN_PROGRESS -> {
						// For example, Next with terms accepted while starting gives
						// REGISTRATION_IN_PROGRESS; when SUCCESS then arrives, the combined stream
						// emits again and yields NEXT_SCREEN.
						if (termsAccepted) RegistrationState.REGISTRATION_IN_PROGRESS else RegistrationState.SHOW_DIALOG
					}
					RegistrationStartResult.REGISTRATION_SESSION_START_SUCCESS -> {
						if (termsAccepted) RegistrationState.NEXT_SCREEN else RegistrationState.SHOW_DIALOG
					}
				}
			}

		val nextScreenAction = intent { it.getNextStepSignal() }.map { RegistrationState.IDLE }

		val viewStateFlow = Observable.merge(buttonClickRenderFlow, nextScreenAction)

		val renderFlow = viewStateFlow.observeOnMainThread()

		bind(renderFlow) { view, viewState -> view.render(viewState) }
	}
}

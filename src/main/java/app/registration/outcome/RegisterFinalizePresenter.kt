/*
 * Runs the last registration step. It waits for the document upload to end, asks the registration
 * controller to finalize, clears the camera cache, and then reads and clears any stored promo
 * code. Each attempt sends RegistrationOutcome states to the view: in-progress states first, then
 * one success or failure state. An initial Unit and each retry signal start a new attempt, and the
 * new attempt drops any attempt still running.
 */
package app.registration.outcome

import app.benefit.di.PromoCodeRepository
import app.camera.CameraCacheCleaner
import app.extensions.Optional
import app.extensions.observeOnMainThread
import app.provide.services.RegisterFinalizeErrorThrowable
import app.provide.services.RegistrationController
import com.quavedor.feature.documentupload.service.DocumentUploadService
import timber.log.Timber
import presenter.BasePresenter
import io.reactivex.Observable
import io.reactivex.Single

class RegisterFinalizePresenter(
        private val registrationController: RegistrationController,
        private val documentUploadServiceStateInteractor: DocumentUploadService,
        private val promoCodeRepository: PromoCodeRepository,
        private val photoCacheCleaner: CameraCacheCleaner
) : BasePresenter<RegisterFinalizeView, RegistrationOutcome>() {

    private fun clearPhotoCache() {
        photoCacheCleaner.clearCache()
    }

    /**
     * The cache is cleared only after finalizing completes. The promo code is then read and mapped
     * to Success or SuccessPromoCodeAvailable. Any error along this chain becomes a Failure state,
     * so the stream never fails and can end without an error.
     */
    private fun createStateStream(): Observable<RegistrationOutcome> {
        return registrationController
                .finalizeRegistration()
                .doOnComplete {
                    clearPhotoCache()
                }
                .andThen(getPromoCodeStream())
                .map(PromoCodeMapper::invoke)
                .toObservable()
                .onErrorReturn(::toErrorState)
    }

    // Clears a stored promo code before passing it on.
    private fun getPromoCodeStream(): Single<Optional<String>> {
        // Only the first emitted value is used. A Some is cleared from the repository and then
        // passed on unchanged, while None passes straight through.
        return promoCodeRepository.promoCode
                .firstElement()
                .flatMapSingle {
                    if (it is Optional.Some<String>) {
                        promoCodeRepository.clearPromoCode()
                                .toSingleDefault(it)
                    } else {
                        Single.just(it)
                    }
                }
    }

    /**
     * A RegisterFinalizeErrorThrowable keeps its list of steps to retake. Every other throwable is
     * reported as NetworkError.
     */
    private fun toErrorState(e: Throwable): RegistrationOutcome.Failure {
        return when (e) {
            is RegisterFinalizeErrorThrowable -> {
                RegistrationOutcome.Failure.NeedsToRetake(e.stepsThatNeedRetake)
            }
            else -> {
                RegistrationOutcome.Failure.NetworkError
            }
        }
    }

    // Waits for the document upload, then finalizes the registration.
    private fun buildRetryStream() : Observable<RegistrationOutcome> {
        // Upload errors are logged and then swallowed, so a failed upload still counts as DONE and
        // finalizing goes ahead. A typical attempt emits IN_PROGRESS, then DONE once the upload
        // ends, then Success.
        return documentUploadServiceStateInteractor.observeUploadState()
                .doOnError {
                    Timber.e(
                            it,
                            "Error while uploading documents license"
                    )
                }
                .onErrorComplete()
                .toSingleDefault(RegistrationOutcome.FinalizingInProgress(RegistrationOutcome.DocumentsSentState.DONE))
                .toObservable()
                .startWith(
                        RegistrationOutcome.FinalizingInProgress(RegistrationOutcome.DocumentsSentState.IN_PROGRESS)
                )
                .flatMap { state: RegistrationOutcome.FinalizingInProgress ->
                    if (state.documentsSent == RegistrationOutcome.DocumentsSentState.DONE) {
                        createStateStream()
                    } else {
                        Observable.empty()
                    }.startWith(state)
                }
    }

    /**
     * startWith(Unit) starts the first attempt without any user input. switchMap disposes the
     * running attempt when a retry arrives, so only the latest attempt's states reach render.
     */
    override fun bindIntents() {
        subscribeViewState(
                intent {
                    it.retrySignal()
                }
                        .startWith(Unit)
                        .switchMap {
                            buildRetryStream()
                        }
                        .observeOnMainThread()
        ) { view, state ->
            dispatchViewState(view = view, viewState = state)
        }
    }

    private fun dispatchViewState(view: RegisterFinalizeView, viewState: RegistrationOutcome) {
        view.render(viewState)
    }

    /**
     * Some("X") becomes SuccessPromoCodeAvailable("X"), and None becomes Success.
     */
    private object PromoCodeMapper {
        fun invoke(it: Optional<String>): RegistrationOutcome {
            return when (it) {
                is Optional.Some<String> -> {
                    RegistrationOutcome.SuccessPromoCodeAvailable(promoCode = it.value)
                }
                Optional.None -> {
                    RegistrationOutcome.Success
                }
            }
        }
    }
}

/*
 * Drives the report-a-problem screen in an MVI setup. Each submit click samples the latest tag
 * switches, description and photo list, then uploads the photos, builds a report request and
 * submits it, emitting submission states along the way. These states are combined with the
 * formatted phone number of the related rental system into a view state, which is rendered on the
 * main thread. setProblemContext must be called before bindIntents, because both the system lookup
 * and the analytics parameters read the problem context.
 */
package com.quavedor.feature.reportproblem

import app.analytics.AnalyticsSink
import android.net.Uri
import com.quavedor.common.model.SwitchTag
import com.hannesdorfmann.mosby3.mvi.MviBasePresenter
import app.extensions.Optional
import app.extensions.PhoneNumberFormatter
import app.extensions.optionalOf
import app.extensions.timerOrDefault
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.withLatestFrom
import logging.Logger
import app.provide.core.ProblemReportException
import app.provide.core.ProblemReportRepository
import report.ReportRequest
import app.di.reportproblem.ReportProblemView
import app.di.reportproblem.ReportProblemViewState
import app.di.booking.RentalSystemRepository
import app.upload.ImageUploader
import app.upload.UploadState
import java.util.concurrent.TimeUnit

class ReportProblemPresenter(
    private val awsImageUploader: ImageUploader,
    private val problemReportController: ProblemReportRepository,
    private val analytics: AnalyticsSink,
    private val systemsController: RentalSystemRepository,
    private val phoneNumberFormatter: PhoneNumberFormatter,
) : MviBasePresenter<ReportProblemView, ReportProblemViewState>() {

    /**
     * Reading this before setProblemContext throws UninitializedPropertyAccessException.
     */
    private lateinit var problemContext: ProblemContext

    /**
     * This is computed once, on first use. A later setProblemContext call does not change the
     * analytics key or id. Trip reports its id under the same "rental_id" key as Rental.
     */
    private val contextParams by lazy {
        when (val context = problemContext) {
            is ProblemContext.Reservation -> "reservation_id" to context.id
            is ProblemContext.Rental -> "rental_id" to context.id
            is ProblemContext.Trip -> "rental_id" to context.id
        }
    }

    fun setProblemContext(problemType: ProblemContext) {
        problemContext = problemType
    }

    override fun bindIntents() {

        analytics.trackPairEvent("report_problem_starting", contextParams)

        val observeSwitchStates = intent { it.observeSwitchStates() }
        val observePhotoSelections = intent { it.observePhotoSelections() }
        val observeDescription = intent { it.observeDescription() }
        val observeSubmitClicks = intent { it.observeSubmitClicks() }

        // A click only passes once the switches, description and photos have each emitted at least
        // once; clicks before that are dropped.
        val combinedViews = observeSubmitClicks
            .withLatestFrom(
                observeSwitchStates, observeDescription, observePhotoSelections.doOnNext {
                    Logger.debug("Photos state updated $it")
                },
            ) { _, switchStates, description, photos ->
                Triple(switchStates, description, photos)
            }

        // switchMap disposes any upload or submission still running when a new click arrives.
        // startWith(Idle) gives combineLatest a first value before any click.
        val submitState = combinedViews.switchMap { (switchStates, description, photos) ->
            uploadAndSubmitReport(
                photos,
                switchStates,
                description,
            )
        }.startWith(SubmitState.Idle)

        // Yields None when the system is absent; otherwise its phone is wrapped and, if present,
        // formatted for display.
        val systemState = systemsController
            .systemById(problemContext.systemId)
            .map {
                when (it) {
                    is Optional.Some -> {
                        it.value.phone.optionalOf()
                    }

                    Optional.None -> Optional.None
                }
            }.map {
                when (it) {
                    is Optional.Some -> {
                        phoneNumberFormatter.format(it.value).optionalOf()
                    }

                    Optional.None -> Optional.None
                }
            }

        // No view state is emitted until systemState has emitted at least once.
        val viewState = Observables.combineLatest(
            systemState,
            submitState,
        ) { phone, s ->
            ReportProblemViewState(phone.getOrNull(), s)
        }

        subscribeViewState(viewState.observeOn(AndroidSchedulers.mainThread()), ::renderViewState)
    }

    private fun renderViewState(view: ReportProblemView, viewState: ReportProblemViewState) =
        view.render(viewState)

    private fun ReportProblemView.observeSwitchStates() = selectedTagsSubject

    private fun ReportProblemView.observePhotoSelections() = photoUriSubject

    private fun ReportProblemView.observeDescription(): Observable<String> {
        return this.description
    }

    private fun ReportProblemView.observeSubmitClicks() = submitSubject

    private fun buildReportRequest(
        switchStates: Map<SwitchTag, Boolean>,
        description: String,
        photoS3Keys: List<String>,
    ): ReportRequest {

        // Exactly one of the two ids is set. A Trip sends its id as rentalId.
        val (reservationId, rentalId) = when (val context = problemContext) {
            is ProblemContext.Reservation -> context.id to null
            is ProblemContext.Rental -> null to context.id
            is ProblemContext.Trip -> null to context.id
        }

        // Only tags switched on are sent; for example {A=true, B=false} becomes [A.tag].
        val selectedTags = switchStates.filter { it.value }.keys.map { it.tag }

        return ReportRequest(
            reservationId = reservationId,
            rentalId = rentalId,
            description = description,
            selectedTags = selectedTags,
            photoS3Keys = photoS3Keys,
        )
    }

    /**
     * Photos upload concurrently, and each contributes the fileKey of its first Completed state.
     * Keys are collected in completion order, not selection order. An upload that ends without
     * Completed adds no key. With no photos, the list is empty and the report is still submitted.
     * The resulting stream is InProgress, followed by either Success or the mapped error states.
     */
    private fun uploadAndSubmitReport(
        photos: List<Uri>,
        switchStates: Map<SwitchTag, Boolean>,
        description: String,
    ): Observable<SubmitState> =
        Observable.fromIterable(photos)
            .flatMapMaybe {
                awsImageUploader.uploadImage(it)
                    .ofType(UploadState.Completed::class.java)
                    .map { uploadCompleted -> uploadCompleted.fileKey }
                    .firstElement()
            }
            .toList()
            .toMaybe()
            .defaultIfEmpty(emptyList())
            .map { photoS3Keys ->
                buildReportRequest(switchStates, description, photoS3Keys)
            }
            .flatMapCompletable {
                // Success is emitted only after this submission completes.
                problemReportController.submitProblemReport(it)
            }
            .toSingleDefault<SubmitState>(SubmitState.Success)
            .doOnSuccess {
                analytics.trackPairEvent(
                    "report_problem_completed",
                    contextParams,
                )
            }
            .toObservable()
            .startWith(SubmitState.InProgress)
            .doOnError { error ->
                Logger.error(error, "Error while sending report")

                // Logging and the failure event happen before the error is turned into states, so
                // the stream itself never terminates with an error.
                analytics.trackPairEvent("report_problem_failed", contextParams)
            }
            .onErrorResumeNext { error: Throwable -> mapSubmitError(error) }

    /**
     * A ProblemReportException is shown as the too-long error, just like a TOO_LONG validation
     * failure. Any other throwable maps to Unknown.
     */
    private fun mapSubmitError(error: Throwable): Observable<SubmitState> {
        val submitError = when (error) {
            is ProblemReportException -> SubmitState.SubmitError.DescriptionToLongError
            is DescriptionValidationException ->
                when (error.lengthError) {
                    DescriptionValidationException.DescriptionLengthError.TOO_SHORT -> SubmitState.SubmitError.DescriptionToShortError
                    DescriptionValidationException.DescriptionLengthError.TOO_LONG -> SubmitState.SubmitError.DescriptionToLongError
                }

            else -> SubmitState.SubmitError.Unknown
        }
        return errorThenIdle(submitError)
    }

    /**
     * Whatever this returns replaces the failed submission stream through onErrorResumeNext.
     */
    private fun errorThenIdle(submitError: SubmitState.SubmitError): Observable<SubmitState> =
        Observables.timerOrDefault(
            2,
            TimeUnit.SECONDS,
            SubmitState.Idle,
            submitError,
        )

    companion object
}

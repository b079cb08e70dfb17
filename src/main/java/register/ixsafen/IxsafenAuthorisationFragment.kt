/*
 * Runs the Ixsafen capture SDK for a driving licence from the country chosen in the picker,
 * followed by a selfie, and turns a completed capture into IxsafenCollectedData. A tap on start
 * before render has delivered the applicant is stored in pendingStart and replayed when
 * ApplicantAvailable arrives. The SDK reports back through onActivityResult: on completion the
 * data goes out on the result stream, and on exit or error the start button is enabled again. SDK
 * analytics events are forwarded to the analytics sink. The applicant survives recreation through
 * the saved state bundle.
 */
package register.ixsafen

import activity.InjectedMvpFragment
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import app.analytics.AnalyticsSink
import app.extensions.fragmentViewBinding
import app.extensions.showSnackbarRes
import app.di.StringResources
import callbacks.ActionCallback
import com.quavedor.bottombar.BottomBarNoSwipeBehavior
import com.quavedor.common.MessageConstructable
import com.quavedor.common.error.ErrorHandler
import com.quavedor.common.error.UiError
import com.quavedor.register.ixsafen.databinding.FragmentRegisterIxsafenBinding
import com.quavedor.register.ixsafen.model.IxsafenApplicant
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.ixsafen.android.sdk.capture.ExitCode
import com.ixsafen.android.sdk.capture.Ixsafen
import com.ixsafen.android.sdk.capture.IxsafenConfig
import com.ixsafen.android.sdk.capture.IxsafenFactory
import com.ixsafen.android.sdk.capture.analytics.IxsafenAnalyticsEvent
import com.ixsafen.android.sdk.capture.analytics.IxsafenAnalyticsEventListener
import com.ixsafen.android.sdk.capture.analytics.IxsafenAnalyticsPropertyKey
import com.ixsafen.android.sdk.capture.errors.IxsafenException
import com.ixsafen.android.sdk.capture.ui.options.FlowStep
import com.ixsafen.android.sdk.capture.ui.options.stepbuilder.DocumentCaptureStepBuilder
import com.ixsafen.android.sdk.capture.upload.Captures
import com.ixsafen.android.sdk.capture.utils.CountryCode
import javax.inject.Provider
import ixsafen.IxsafenCollectedData
import register.di.RegisterIxsafenLayouts
import register.di.RegisterIxsafenStrings
import text.html.setHtmlText
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

/**
 * Hosts the Ixsafen capture flow during registration. It fetches nothing itself: the presenter
 * supplies the applicant through render, and results go back through the two streams.
 */
class IxsafenAuthorisationFragment :
    InjectedMvpFragment<IxsafenAuthorisationView, IxsafenPresenter>(),
    IxsafenAuthorisationView,
    ErrorHandler,
    IxsafenAnalyticsEventListener {

    /**
     * createPresenter returns whatever get() on this provider yields.
     */
    lateinit var presenter: Provider<IxsafenPresenter>

    lateinit var analytics: AnalyticsSink

    /**
     * Created in onCreate. Both startIxsafen and onActivityResult use it, so neither may run
     * before onCreate.
     */
    private lateinit var ixsafenClient: Ixsafen

    /**
     * True only between a tap made while no applicant was known and the next ApplicantAvailable
     * state, which clears it and starts the SDK.
     */
    private var pendingStart = false
    /**
     * Holds the SDK token and the applicant id. It is set by render, restored in onCreate and
     * written out in onSaveInstanceState.
     */
    private var applicant: IxsafenApplicant? = null

    private val binding by fragmentViewBinding(FragmentRegisterIxsafenBinding::bind)

    /**
     * Emits when the user taps retry after the applicant could not be retrieved. It is exposed
     * through completionStream.
     */
    private val continueEvents = PublishSubject.create<Unit>()

    /**
     * Turns the ordinal stored by newInstance back into a RegistrationType. Because it is lazy,
     * the arguments must already hold ARG_SETUP on first access, and IxsafenPresenterFactory reads
     * it.
     */
    val setup by lazy {
        val setupId = requireArguments().getInt(ARG_SETUP)
        RegistrationType.entries[setupId]
    }

    /**
     * A BehaviorSubject hands a late subscriber the latest collected data. A retry after a failed
     * completion pushes the same data here again.
     */
    private val resultRelay = BehaviorSubject.create<IxsafenCollectedData>()

    /**
     * Builds a two-step custom flow: capture of a driving licence for the selected country, then a
     * face capture. CountryCode.valueOf throws IllegalArgumentException if the picker's code names
     * no enum constant.
     */
    private fun buildConfig(applicant: IxsafenApplicant): IxsafenConfig {
        return IxsafenConfig.builder(requireContext())
            .withSDKToken(applicant.sdkToken)
            .withCustomFlow(
                arrayOf(
                    DocumentCaptureStepBuilder
                        .forDrivingLicence()
                        .withCountry(CountryCode.valueOf(binding.countrySelection.getSelectedCountryNameCode()))
                        .build(),
                    FlowStep.CAPTURE_FACE
                )
            )
            .withAnalyticsEventListener(this)
            .build()
    }

    /**
     * Checks the activity first, then the parent fragment, and throws when neither implements
     * ActionCallback.
     */
    private fun requireActionHost(): ActionCallback {
        return (activity as? ActionCallback)
            ?: (parentFragment as? ActionCallback)
            ?: throw IllegalStateException("Either parent activity or fragment should implement ${ActionCallback::class.java.name}")
    }

    /**
     * Shows progress and disables the button so that a second tap cannot launch the SDK again.
     * userExited and onError undo both.
     */
    private fun startIxsafen(applicant: IxsafenApplicant) {
        binding.buttons.start.showProgress()
        binding.buttons.start.isEnabled = false
        val config = buildConfig(applicant)

        ixsafenClient.startActivityForResult(this, IXSAFEN_REQUEST_CODE, config)
    }

    /**
     * Lowercases each key's enum name and turns each value into a string, so a null value becomes
     * the text "null". For example, SCREEN_NAME becomes "screen_name". The keys are distinct enum
     * constants, so toMap drops nothing.
     */
    private fun convertProperties(properties: Map<IxsafenAnalyticsPropertyKey, String?>): Map<String, String> {
        return properties.entries
            .map {
                val name = it.key.name
                val value = it.value
                name.lowercase() to value.toString()
            }
            .toMap()
    }

    override fun createPresenter(): IxsafenPresenter {
        return presenter.get()
    }

    /**
     * Returns the subject itself, so the completion listener and the retry action both push into
     * the same stream that callers receive.
     */
    override fun resultStream(): BehaviorSubject<IxsafenCollectedData> {
        return resultRelay
    }

    override fun completionStream(): PublishSubject<Unit> {
        return continueEvents
    }

    override fun render(ixsafenViewState: IxsafenViewState) {
        when (ixsafenViewState) {
            IxsafenViewState.ApplicantIdLoading -> {
                // Nothing to show while the applicant is loading
            }

            is IxsafenViewState.ApplicantAvailable -> {
                applicant = ixsafenViewState.applicant
                // Replays a tap on start that happened before the applicant was available.
                if (pendingStart) {
                    pendingStart = false
                    startIxsafen(ixsafenViewState.applicant)
                }
            }

            IxsafenViewState.IxsafenDataUpload -> {
                // Keeps the spinner visible while the collected data is being uploaded.
                binding.buttons.start.showProgress()
            }

            IxsafenViewState.NextStep -> {
                // Tells the host that this step is done. This throws if neither the activity nor
                // the parent fragment implements ActionCallback.
                requireActionHost().onActionConfirmed()
            }

            is IxsafenViewState.ErrorIxsafenApplicantIdCantBeRetrieved -> {
                binding.buttons.start.hideProgress()
                // Shows a snackbar that stays until acted on and cannot be swiped away. Its retry
                // emits on the completion stream instead of starting the capture again.
                renderThrowableWithOverwrite(
                    ixsafenViewState.error,
                    ErrorHandler.BehaviorOverwrite(
                        action = UiError.Action.DefaultAction(MessageConstructable.Res(RegisterIxsafenStrings.action__retry)) {
                            completionStream().onNext(Unit)
                        },
                        invokeOn = {
                        it.behavior = BottomBarNoSwipeBehavior()
                        it.duration = BaseTransientBottomBar.LENGTH_INDEFINITE
                    })
                )
            }

            is IxsafenViewState.ErrorCantCompleteWithData -> {
                binding.buttons.start.hideProgress()
                renderThrowableWithOverwrite(
                    ixsafenViewState.error,
                    ErrorHandler.BehaviorOverwrite(
                        action = UiError.Action.DefaultAction(MessageConstructable.Res(RegisterIxsafenStrings.action__retry)) {
                            // Retry resends the data already collected, so the user does not have
                            // to capture the documents again.
                            resultStream().onNext(ixsafenViewState.ixsafenCollectedData)
                        },
                        invokeOn = {
                        it.behavior = BottomBarNoSwipeBehavior()
                        it.duration = BaseTransientBottomBar.LENGTH_INDEFINITE
                    })
                )
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The request code must match the one used in startIxsafen, or the result is logged and
        // ignored.
        if (requestCode == IXSAFEN_REQUEST_CODE) {
            // The SDK reports exactly one outcome through this listener: completion, exit, or
            // error.
            ixsafenClient.handleActivityResult(resultCode, data, object : Ixsafen.IxsafenResultListener {
                override fun userCompleted(captures: Captures) {
                    // Emits only when an applicant is known. A missing front, back or face id
                    // makes error() throw IllegalStateException before anything is emitted.
                    val applicantId = applicant?.let { applicant ->
                        resultStream().onNext(
                            IxsafenCollectedData(
                                ixsafenApplicantId = applicant.ixsafenApplicantId,
                                driverLicenseFrontId = captures.document?.front?.id ?: error("Front document id was null"),
                                driverLicenseBackId = captures.document?.back?.id ?: error("Back document id was null"),
                                driverLicenseCountry = binding.countrySelection.getSelectedCountryNameCode(),
                                selfieId = captures.face?.id ?: error("Selfie id was null")
                            )
                        )
                    }

                    // let yields null when the applicant is null. In that case a completed capture
                    // throws here instead of being dropped silently.
                    applicantId ?: error("Applicant id was null even though user completed")
                }

                override fun userExited(exitCode: ExitCode) {
                    // The user left the SDK, so the button is restored to allow another start.
                    Timber.d("User exited from ixsafen $exitCode")
                    binding.buttons.start.hideProgress()
                    binding.buttons.start.isEnabled = true
                }

                override fun onError(exception: IxsafenException) {
                    Timber.e(exception, "Ixsafen error")
                    // Progress is hidden and the button is enabled again so the user can retry.
                    binding.buttons.start.hideProgress()
                    binding.buttons.start.isEnabled = true
                    showSnackbarRes(StringResources.alert__unknown_error__message, 0)
                }
            })
        } else {
            Timber.e("Unknown result code")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated fragment gets its applicant back without waiting for render.
        applicant = savedInstanceState?.getParcelable(KEY_APPLICANT)
        ixsafenClient = IxsafenFactory.create(requireContext()).client
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(RegisterIxsafenLayouts.fragment_register_ixsafen, container, false)
    }

    override fun onEvent(event: IxsafenAnalyticsEvent) {
        // When the event has no screen name, the event type name is used, giving names such as
        // "ixsafen_" followed by the lowercased value.
        val screenName = event.properties[IxsafenAnalyticsPropertyKey.SCREEN_NAME]
            ?: event.type.name
        // Each event property is forwarded in the form produced by convertProperties.
        analytics.trackNamedEvent("ixsafen_${screenName.lowercase()}", convertProperties(event.properties))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Pairs with the restore in onCreate under the same key.
        outState.putParcelable(KEY_APPLICANT, applicant)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without an applicant, this only shows progress and sets pendingStart; render then starts
        // the SDK. The button stays enabled in that case.
        binding.buttons.start.setOnClickListener {
            if (applicant == null) {
                pendingStart = true
                binding.buttons.start.showProgress()
            } else {
                // Normally this should never be null
                startIxsafen(applicant ?: return@setOnClickListener)
            }
        }

        // A blank optional string hides the info card. Otherwise the string is rendered as HTML.
        val infoText = resources.getString(RegisterIxsafenStrings.registration_step__ixsafen__info_optional)
        if (infoText.isBlank()) {
            binding.infoCard.isVisible = false
        } else {
            binding.infoCard.isVisible = true
            binding.additionalInfoText.setHtmlText(infoText)
        }
    }

    companion object RegistrationFactory {
        private const val ARG_SETUP = "key:setup"
        private const val KEY_APPLICANT = "key:applicant_id"
        /**
         * Must match in startIxsafen and onActivityResult. Results with any other code are only
         * logged.
         */
        private const val IXSAFEN_REQUEST_CODE = 823

        /**
         * Stores the ordinal of the type, which setup maps back to the enum.
         */
        fun newInstance(uploadActionType: RegistrationType): IxsafenAuthorisationFragment {
            return IxsafenAuthorisationFragment().apply {
                arguments = bundleOf(ARG_SETUP to uploadActionType.ordinal)
            }
        }
    }
}

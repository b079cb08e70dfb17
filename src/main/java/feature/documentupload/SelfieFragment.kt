/*
 * Shows the selfie step of document upload: the user takes a photo through a child camera
 * fragment, sees a preview, and the user's actions go to an MVI presenter. Camera results are
 * pushed into documentStateChanges, and next-step clicks and dialog acknowledgements into their
 * own streams; the presenter reads these through the SelfieUploadView getters and hands view
 * states back to render. render either redraws progress, errors and the preview, or tells the
 * hosting activity or parent fragment to move on. A captured selfie is carried across recreation
 * in the saved-instance bundle.
 */
package feature.documentupload

import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import callbacks.ActionCallback
import app.camera.CameraFragment
import app.camera.PhotoRequestCameraListener
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestListener
import app.binding2.SelfieBinding
import com.quavedor.feature.documentupload.IdentificationDocumentFragment
import com.quavedor.feature.documentupload.IdentificationDocumentFragment.DocumentState
import dialog.OkDialog
import dialog.replace
import app.di.documentupload.DocumentSelection
import app.extensions.fragmentViewBinding
import app.feedback.DialogController
import javax.inject.Inject
import activity.InjectedMvpFragment
import app.di.LayoutIds
import app.di.StringResources
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.target.Target
import com.jakewharton.rxbinding2.view.RxView
import dagger.Lazy
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class SelfieFragment : InjectedMvpFragment<SelfieUploadView, SelfieUploadPresenter2>(), SelfieUploadView, PhotoRequestCameraListener {

    @Inject lateinit var presenter: Lazy<SelfieUploadPresenter2>

    /**
     * Id of the selfie whose image is loaded in the preview, so renderDocument can skip reloading
     * when an unchanged state is rendered again; reset in onCreateView because a new view starts
     * with an empty image view.
     */
    private var lastRenderedTimestamp: Long? = null
    private val alertDisplayer = DialogController()
    private val binding: SelfieBinding by fragmentViewBinding(SelfieBinding::bind)
    /**
     * Read back from the ordinal stored by newInstance, so the enum order must stay the same
     * between writing and reading; requireArguments throws if the fragment was created without
     * arguments.
     */
    val actionType: SelfieUploadMode by lazy { SelfieUploadMode.values()[requireArguments().getInt(ARG_KEY_ACTION_TYPE)] }
    /**
     * Starts as Empty so a subscriber gets a current selfie state at once; later replaced by a Set
     * from the camera or from the saved bundle.
     */
    private val documentStateChanges: BehaviorSubject<IdentificationDocumentFragment.DocumentState> = BehaviorSubject.createDefault(IdentificationDocumentFragment.DocumentState.Empty)

    override fun getDocumentStateChanges(): Observable<IdentificationDocumentFragment.DocumentState> = documentStateChanges
    private val submitSubject: PublishSubject<Unit> = PublishSubject.create()

    /**
     * Both FAB clicks and anything pushed into submitSubject count as a next-step request; clicks
     * are mapped to Unit to match the stream type.
     */
    override fun getNextClicks(): Observable<Unit> =
        Observable.merge(
            submitSubject,
            RxView.clicks(binding.nextStepFabSelfie.fabProgressCircle).map { Unit }
        )

    private val retrySubject: PublishSubject<Unit> = PublishSubject.create()

    /**
     * Shows the missing-selfie dialog and at once emits on the error-dialog stream; the presenter
     * turns that into a state with errors cleared, so the next render does not open the dialog
     * again. Unlike showUnknownError, the emission does not wait for the dialog to be dismissed.
     */
    private fun showDocumentError(viewState: SelfieUploadViewState.State) {
        viewState.documentErrors?.missingError?.let {
            when (it) {
                DocumentSelection.DOCUMENT_NOT_SET -> {
                    OkDialog.createFromResources(
                        StringResources.alert__general_error__title,
                        StringResources.registration_step__selfie__error
                    ).also { it.replace(childFragmentManager, "selfie_missing_dialog") }
                    getErrorDialogShown().onNext(Unit)
                }
            }
        }
    }

    /**
     * Acknowledgement stream shared by both error kinds; each emission makes the presenter's
     * reducer clear the errors and the progress flag.
     */
    override fun getErrorDialogShown(): PublishSubject<Unit> = retrySubject

    /**
     * Sets the button label and preview from the selfie state. Example: a Set with id 5 loads the
     * image and stores 5; another render with id 5, say after a progress change, does nothing,
     * while a retake with a new id reloads the preview.
     */
    private fun renderDocument(viewState: SelfieUploadViewState.State) {
        val documentState = viewState.selfie

        when {
            documentState is DocumentState.Empty -> {
                binding.selfieButtonText.text = getString(StringResources.registration_step__selfie__button__take)
                Glide.with(this).clear(binding.selfieImage)
            }
            documentState is DocumentState.Set -> {
                val timestamp = documentState.id
                if (lastRenderedTimestamp == null || timestamp != lastRenderedTimestamp) {
                    // update lastRenderedTimestamp only when real change happened
                    lastRenderedTimestamp = documentState.id

                    binding.selfieButtonText.text = getString(StringResources.registration_step__selfie__button__retake)
                    // Cancels any load still running for the view before the new one starts.
                    Glide.with(this).clear(binding.selfieImage)
                    Glide.with(this)
                        .load(documentState.uri)
                        .centerCrop()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .listener(
                            object : RequestListener<Drawable> {
                                override fun onLoadFailed(
                                    e: GlideException?,
                                    model: Any,
                                    target: Target<Drawable>,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    // Returning false lets Glide carry on with its normal failure
                                    // handling for the target.
                                    return false
                                }

                                override fun onResourceReady(
                                    resource: Drawable?,
                                    model: Any,
                                    target: Target<Drawable>,
                                    dataSource: DataSource,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    // Removes any tint or color filter on the image view so the
                                    // photo is drawn in its own colours; returning false lets
                                    // Glide set the drawable itself.
                                    binding.selfieImage.clearColorFilter()
                                    binding.selfieImage.imageTintList = null
                                    return false
                                }
                            }
                        )
                        .into(binding.selfieImage)
                }
            }
        }
    }

    /**
     * Runs on every State render: progress indicator first, then the two error checks, then the
     * preview.
     */
    private fun renderContent(viewState: SelfieUploadViewState.State) {
        if (viewState.inProgress) {
            binding.nextStepFabSelfie.fabProgressCircle.showProgress()
        } else {
            binding.nextStepFabSelfie.fabProgressCircle.hideProgress()
        }

        showUnknownError(viewState)
        showDocumentError(viewState)
        renderDocument(viewState)
    }

    /**
     * Shows the generic alert only while the fragment has a view; the acknowledgement is sent from
     * the dismiss callback, so the error stays in the state until the user closes the alert.
     */
    private fun showUnknownError(viewState: SelfieUploadViewState.State) =
        viewState.otherErrors?.let {
            when (it) {
                SelfieUploadViewState.ErrorType.UNKNOWN_ERROR -> {
                    view?.let { v ->
                        v.showAlert(
                            getString(StringResources.alert__unknown_error__title),
                            getString(StringResources.alert__unknown_error__message)
                        ) { getErrorDialogShown().onNext(Unit) }
                    }
                }
            }
        }

    /**
     * Pushes the saved selfie back into the subject so the presenter and the preview pick it up
     * again; nothing is pushed when no Set was saved.
     */
    private fun restoreSelfie(bundle: Bundle) {
        bundle.getParcelable<IdentificationDocumentFragment.DocumentState.Set>(ARG_KEY_SELFIE)?.let { documentStateChanges.onNext(it) }
    }

    /**
     * Only a Set selfie is stored; with Empty the key is left out and restoreSelfie keeps the
     * default state.
     */
    private fun saveSelfie(outState: Bundle) {
        documentStateChanges.value?.let {
            if (it is DocumentState.Set) {
                outState.putParcelable(ARG_KEY_SELFIE, it)
            }
        }
    }

    /**
     * Member extension so it can reach alertDisplayer; onDismiss is handed on to the dialog
     * controller.
     */
    fun View.showAlert(title: String, message: String?, onDismiss: () -> Unit) {
        alertDisplayer.show(this, title, message, onDismiss)
    }

    /**
     * GoToNextScreen looks for an ActionCallback on the activity first, then on the parent
     * fragment, and throws if neither provides one.
     */
    override fun render(viewState: SelfieUploadViewState) {
        when (viewState) {
            is SelfieUploadViewState.State -> {
                renderContent(viewState)
            }
            is SelfieUploadViewState.GoToNextScreen -> {
                (activity as? ActionCallback
                    ?: parentFragment as? ActionCallback
                    ?: throw IllegalArgumentException("Either parent activity or fragment should implement NextStepListener")).onActionConfirmed()
            }
        }
    }

    override fun createPresenter(): SelfieUploadPresenter2 {
        return presenter.get()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        lastRenderedTimestamp = null
        return inflater.inflate(LayoutIds.fragment_selfie, container, false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        saveSelfie(outState)
    }

    /**
     * The headless camera fragment is added under a tag only on first creation; on recreation the
     * fragment manager brings child fragments back itself, so only the saved selfie is restored
     * here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction().apply {
                // 901 is the request code of the selfie photo
                val cameraFragment = CameraFragment.factory.newInstance(901)
                add(cameraFragment, "fragment:selfie_photo_request")
                commit()
            }
        } else {
            restoreSelfie(savedInstanceState)
        }

        // Looks the camera fragment up by the same tag used when it was added; if none is found
        // the click does nothing.
        binding.imageTextContainer.setOnClickListener {
            (childFragmentManager.findFragmentByTag("fragment:selfie_photo_request") as? CameraFragment)?.openCamera("selfie")
        }

        binding.additionalInfoText.setText(
            when (actionType) {
                SelfieUploadMode.INITIAL_UPLOAD -> StringResources.registration_step__selfie__info_optional
                SelfieUploadMode.UPDATE -> StringResources.settings__legal_document__selfie__update_info_optional
            }
        )
    }

    /**
     * requestCode is not checked; the current time becomes the state's id, which renderDocument
     * compares to decide whether to reload the preview.
     */
    override fun onCameraImageResult(requestCode: Int, resultUri: Uri) {
        documentStateChanges.onNext(DocumentState.Set(resultUri, System.currentTimeMillis()))
    }

    companion object {

        private const val ARG_KEY_ACTION_TYPE = "key:action_type"
        private const val ARG_KEY_SELFIE = "key:selfie"
        fun newInstance(actionType: SelfieUploadMode): SelfieFragment {
            return SelfieFragment().apply {
                // Only the enum ordinal goes into the arguments; actionType maps it back.
                arguments = bundleOf(
                    ARG_KEY_ACTION_TYPE to actionType.ordinal
                )
            }
        }
    }
}

/*
 * Shows two photo slots, front and back, for one identification document, and reports the captured
 * photos and Next clicks to an MVP presenter. Two child CameraFragments take the photos, and their
 * results are pushed into the front and back BehaviorSubjects, which the presenter observes. The
 * presenter answers through render, which updates the previews, the Next button's progress, error
 * dialogs and a retry snackbar, or moves on through an ActionCallback. The Setup argument picks
 * the texts and whether skip or back explanation views appear. Skip and Back are reported to the
 * parent as a fragment result.
 */
package com.quavedor.feature.documentupload

import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.fragment.app.setFragmentResult

import app.binding2.BackExplanationBinding
import app.binding2.DocumentUploadBinding
import app.binding2.SkipExplanationBinding
import app.di.DrawableIds
import app.di.LayoutIds
import app.di.StringResources
import app.di.documentupload.DocumentSelection
import documentupload.SelectionItem
import app.di.documentupload.getBackImageKey
import app.di.documentupload.getFrontImageKey
import app.di.documentupload.getTitleResource
import app.extensions.fragmentViewBinding
import extensions.requireParcelable
import app.extensions.showSnackbarIndefinite

import activity.InjectedMvpFragment
import app.camera.CameraFragment
import app.camera.PhotoRequestCameraListener
import callbacks.ActionCallback
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestListener
import com.quavedor.common.MessageConstructable
import com.quavedor.feature.documentupload.DocumentUploadModel.DocumentUploadState
import com.quavedor.feature.documentupload.DocumentUploadModel.GoToNextScreen
import com.quavedor.feature.documentupload.DocumentUploadModel.OtherError
import com.quavedor.feature.documentupload.DocumentUploadModel.ProgressState
import com.quavedor.register.core.data.IdentificationDocumentType
import com.quavedor.register.core.data.IdentificationDocumentType.DRIVER_LICENSE
import com.quavedor.register.core.data.IdentificationDocumentType.ID_CARD
import com.google.android.material.snackbar.Snackbar
import dialog.OkDialog
import dialog.replace
import javax.inject.Inject
import kotlinx.parcelize.Parcelize
import documentupload.di.IdentificationDocumentView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.target.Target
import com.jakewharton.rxbinding2.view.RxView
import dagger.Lazy
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

class IdentificationDocumentFragment :
    InjectedMvpFragment<DocumentUploadView, IdentificationDocumentView>(),
    DocumentUploadView,
    PhotoRequestCameraListener {

    private val binding by fragmentViewBinding(DocumentUploadBinding::bind)
    /**
     * Holds the retry snackbar so a later render without an error can dismiss it; it stays null
     * until the first unknown error.
     */
    private var snackbar: Snackbar? = null

    /**
     * Each subject keeps the latest state of one side, so a presenter that subscribes late still
     * gets it, and saveImages can read it through value. Both start with no value until a photo
     * arrives or a saved state is restored.
     */
    private val frontState: BehaviorSubject<DocumentState> = BehaviorSubject.create()
    private val backState: BehaviorSubject<DocumentState> = BehaviorSubject.create()
    /**
     * Retry taps from the snackbar are fed in here and merged with real Next button clicks.
     */
    private val fabClicks: PublishSubject<Unit> = PublishSubject.create()
    /**
     * Emits right after the missing-document dialog is placed, so the presenter can learn that the
     * error was shown.
     */
    private val errorDismissals: PublishSubject<Unit> = PublishSubject.create()

    /**
     * Read lazily from the "key:setup" argument that newInstance writes; requireArguments throws
     * if the fragment has no arguments bundle.
     */
    val setup: Setup by lazy { requireArguments().requireParcelable<Setup>("key:setup") }
    private val documentType by lazy { setup.documentType }
    /**
     * Id of the image last loaded into each slot, or -1 when none is. Ids are capture timestamps,
     * so -1 never matches a real photo.
     */
    private var frontImageId = -1L
    private var backImageId = -1L

    @Inject
    lateinit var presenter: Lazy<IdentificationDocumentView>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The fragment instance can outlive its view, and a fresh view has no image loaded, so
        // these are cleared to make the next render load the preview again even when the id is
        // unchanged.
        frontImageId = -1L
        backImageId = -1L
        return inflater.inflate(LayoutIds.fragment_register_identification_document, container, false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only Set states are stored, so previews can be rebuilt after the fragment is recreated.
        saveImages(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The FragmentManager restores child fragments itself on recreation, so the camera helpers
        // are added only on first creation to avoid duplicates.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction().run {
                add(
                    CameraFragment.factory.newInstance(FRONT_PHOTO_REQUEST_CODE),
                    "fragment:front_photo_request_helper"
                )
                add(
                    CameraFragment.factory.newInstance(BACK_PHOTO_REQUEST_CODE),
                    "fragment:back_photo_request_helper"
                )
                commit()
            }
        } else {
            // The restored Set states go back into the subjects; their ids differ from the reset
            // -1, so the next render loads their previews.
            restoreImages(savedInstanceState)
        }

        (setup as? Setup.InitialUpload.SelectableUpload)?.let(::addExplanationViews)

        setupView()
        // The helper is looked up by tag on each click because after recreation it is a restored
        // instance. If no helper is found, the click does nothing.
        binding.frontImageLayout.setOnClickListener { view ->
            val cameraFragment =
                childFragmentManager.findFragmentByTag("fragment:front_photo_request_helper") as? CameraFragment
            cameraFragment?.openCamera(documentType.getFrontImageKey())
        }
        binding.backImageLayout.setOnClickListener { view ->
            val cameraFragment =
                childFragmentManager.findFragmentByTag("fragment:back_photo_request_helper") as? CameraFragment
            cameraFragment?.openCamera(documentType.getBackImageKey())
        }
    }

    override fun observeFrontDocument(): BehaviorSubject<DocumentState> = frontState

    override fun observeBackDocument(): BehaviorSubject<DocumentState> = backState

    override fun observeErrorDialogShown(): PublishSubject<Unit> = errorDismissals

    override fun observeNextButtonClicks(): Observable<Array<String>> {
        return Observable.merge(
            fabClicks,
            RxView.clicks(binding.nextStepFabDocumentUpload.fabProgressCircle).map { Unit }
        ).flatMap {
            // Each click reads the uploadId of every SelectionItem in the container at that
            // moment. For example, ids ["a", null] emit nothing, while ["a", "b"] emit
            // arrayOf("a", "b"). With no SelectionItem children the list is empty, so an empty
            // array is emitted.
            val uploadIDs = binding.additionalViewContainer.children
                .filterIsInstance<SelectionItem>()
                .map(SelectionItem::uploadId)
                .toList()

            // Emits nothing until every selection item has an id
            @Suppress("UNCHECKED_CAST")
            if (uploadIDs.contains(null).not()) Observable.just((uploadIDs as List<String>).toTypedArray())
            else Observable.empty<Array<String>>()
        }
    }

    override fun createPresenter(): IdentificationDocumentView = presenter.get()

    /**
     * GoToNextScreen asks the activity first and then the parent fragment for an ActionCallback.
     * If neither implements one, it throws IllegalArgumentException.
     */
    override fun render(viewState: DocumentUploadModel) = when (viewState) {
        is DocumentUploadState -> renderState(viewState)
        GoToNextScreen -> (activity as? ActionCallback ?: parentFragment as? ActionCallback
        ?: throw IllegalArgumentException("Either parent activity or fragment should implement NextStepListener")).onActionConfirmed()
    }

    /**
     * Each result is stamped with the current time as its id, so a new capture counts as new in
     * render even if its uri matches the previous one. Unknown request codes are only logged.
     */
    override fun onCameraImageResult(requestCode: Int, resultUri: Uri) = when (requestCode) {
        FRONT_PHOTO_REQUEST_CODE -> observeFrontDocument().onNext(DocumentState.Set(resultUri, System.currentTimeMillis()))
        BACK_PHOTO_REQUEST_CODE -> observeBackDocument().onNext(DocumentState.Set(resultUri, System.currentTimeMillis()))
        else -> Timber.w("Unknown camera request $requestCode")
    }

    private fun setupView() {
        updateAdditionalInfo()

        // The header is made visible only for initial uploads; for Update it keeps whatever
        // visibility the layout gives it.
        if (setup is Setup.InitialUpload) {
            binding.documentTypeHeader.visibility = View.VISIBLE
            binding.documentTypeHeader.setText(getString(documentType.getTitleResource()))
        }
    }

    private fun renderState(documentUploadState: DocumentUploadState) {
        renderFrontDocument(documentUploadState.frontDocumentState)
        renderBackDocument(documentUploadState.backDocumentState)
        renderFabState(documentUploadState.progressState)
        // Every render passes through here, so a state whose otherErrors is null dismisses any
        // snackbar still showing.
        handleErrorState(documentUploadState.otherErrors)
        handleErrorEvent(documentUploadState.documentErrors)
    }

    private fun handleErrorEvent(errorState: DocumentUploadState.DocumentErrorState?) {
        errorState?.let { handleError(errorState.missingError) }
    }

    /**
     * UNKNOWN_ERROR shows the retry snackbar and null dismisses it; any other value leaves the
     * snackbar as it is.
     */
    private fun handleErrorState(errorState: OtherError?) = when (errorState) {
        OtherError.UNKNOWN_ERROR -> showRetrySnackbar()
        null -> dismissSnackbar()
        else -> Unit // should never happen
    }

    private fun showRetrySnackbar() {
        // Retry goes through fabClicks, so it passes the same uploadId check as a real Next click.
        snackbar = showSnackbarIndefinite(StringResources.alert__unknown_error__title) {
            setAction(StringResources.action__retry) {
                fabClicks.onNext(Unit)
            }
        }
    }

    private fun dismissSnackbar() {
        snackbar?.dismiss()
    }

    private fun renderFabState(progressState: ProgressState) {
        binding.nextStepFabDocumentUpload.fabProgressCircle.apply {
            when (progressState) {
                ProgressState.IDLE -> hideProgress()
                ProgressState.IN_PROGRESS -> showProgress()
            }
        }
    }

    /**
     * Only DOCUMENT_NOT_SET gets a dialog, under the tag "document_error_dialog", and then emits
     * on errorDismissals; other selections are ignored.
     */
    private fun handleError(selection: DocumentSelection) = when (selection) {
        DocumentSelection.DOCUMENT_NOT_SET -> {
            val dialog = OkDialog.createFromResources(
                StringResources.card_upload__error__all_fields__title,
                StringResources.card_upload__error__all_fields__message
            )
            dialog.replace(childFragmentManager, "document_error_dialog")
            observeErrorDialogShown().onNext(Unit)
        }
        else -> Unit
    }

    private fun renderFrontDocument(state: DocumentState) {
        when {
            state is DocumentState.Empty -> {
                showPlaceholder(
                    DrawableIds.identity_card_front,
                    binding.frontDocumentImage,
                    binding.editFrontDocumentText
                )
            }
            // A Set whose id is already shown is skipped, so repeated renders of the same state do
            // not reload the image. An Empty state re-applies the placeholder but leaves
            // frontImageId unchanged.
            state is DocumentState.Set && state.id != frontImageId -> {
                showPreview(
                    state.uri,
                    binding.frontDocumentImage,
                    binding.frontDocumentProgressbar,
                    binding.editFrontDocumentText
                )
                frontImageId = state.id
            }
        }
    }

    /**
     * Mirrors renderFrontDocument, using the back views and backImageId.
     */
    private fun renderBackDocument(state: DocumentState) {
        when {
            state is DocumentState.Empty -> {
                showPlaceholder(
                    DrawableIds.identity_card_back, binding.backDocumentImage, binding.editBackDocumentText
                )
            }
            state is DocumentState.Set && state.id != backImageId -> {
                showPreview(
                    state.uri, binding.backDocumentImage, binding.backDocumentProgressbar, binding.editBackDocumentText
                )
                backImageId = state.id
            }
        }
    }

    /**
     * Restores the slot's default drawable and the "add" label.
     */
    private fun showPlaceholder(@DrawableRes placeholder: Int, image: ImageView, textView: TextView) {
        image.setImageResource(placeholder)
        textView.setText(getString(StringResources.card_upload__add))
    }

    /**
     * The image stays invisible and the progress bar shows until ImageLoadListener reports success
     * or failure. Clearing first cancels any load still pending for this view, so an older photo
     * cannot land after the new one. Both caches are skipped, so the bitmap is always decoded from
     * the uri and a new capture at the same uri shows its new content.
     */
    private fun showPreview(uri: Uri, image: ImageView, progressBar: ProgressBar, textView: TextView) {
        textView.setText(getString(StringResources.card_upload__edit))
        image.visibility = View.INVISIBLE
        progressBar.visibility = View.VISIBLE
        Glide.with(this).clear(image)
        Glide.with(this).load(uri)
            .listener(ImageLoadListener(image, progressBar))
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(image)
    }

    /**
     * Only states saved by saveImages are found here; a missing key leaves that subject without a
     * value.
     */
    private fun restoreImages(savedInstanceState: Bundle) {
        savedInstanceState.getParcelable<DocumentState.Set>(KEY_FRONT_IMAGE_SET)?.let {
            observeFrontDocument().onNext(it)
        }
        savedInstanceState.getParcelable<DocumentState.Set>(KEY_BACK_IMAGE_SET)?.let {
            observeBackDocument().onNext(it)
        }
    }

    /**
     * Empty states and subjects that have no value are not saved, so after recreation those slots
     * start with no value.
     */
    private fun saveImages(outState: Bundle) {
        (observeFrontDocument().value as? DocumentState.Set)?.let {
            outState.putParcelable(KEY_FRONT_IMAGE_SET, it)
        }
        (observeBackDocument().value as? DocumentState.Set)?.let {
            outState.putParcelable(KEY_BACK_IMAGE_SET, it)
        }
    }

    /**
     * The info text depends on both the Setup branch and the document type: InitialUpload uses the
     * step texts and Update uses the settings update texts.
     */
    private fun updateAdditionalInfo() {
        binding.additionalInfoText.setText(
            when (setup) {
                is Setup.InitialUpload -> when (documentType) {
                    DRIVER_LICENSE -> StringResources.license_step__info_optional
                    ID_CARD -> StringResources.identity_step__info_optional
                }
                is Setup.Update -> when (documentType) {
                    DRIVER_LICENSE -> StringResources.settings__legal_document__drivers_license__update_info_optional
                    ID_CARD -> StringResources.settings__legal_document__identity_card__update_info_optional
                }
            }
        )
    }

    /**
     * Each non-null explanation inflates its view and binds its text and button; a null
     * explanation skips that view entirely.
     */
    private fun addExplanationViews(setup: Setup.InitialUpload.SelectableUpload) {
        setup.skipExplanation?.let {
            val skipBinding = SkipExplanationBinding.bind(binding.skipView.inflate())
            skipBinding.skipExplanationText.setText(it.resolve(requireContext()))
            skipBinding.skipButton.setOnClickListener(::onSkipClicked)
        }
        setup.backExplanation?.let {
            val backBinding = BackExplanationBinding.bind(binding.goBackView.inflate())
            backBinding.backExplanationText.setText(it.resolve(requireContext()))
            backBinding.backButton.setOnClickListener(::onBackClicked)
        }
    }

    /**
     * Tells the parent to skip this document type by posting NavigationSpec(documentType, SKIP)
     * under "key:result_navigation".
     */
    private fun onSkipClicked(view: View) {
        setFragmentResult(
            "key:result_navigation",
            bundleOf(
                "key:navigation_spec" to DocumentSelectionParentSpec.NavigationSpec(
                    documentType,
                    DocumentSelectionParentSpec.Navigation.SKIP
                )
            )
        )
    }

    /**
     * Same result key as onSkipClicked, but with Navigation.BACK.
     */
    private fun onBackClicked(view: View) {
        setFragmentResult(
            "key:result_navigation",
            bundleOf(
                "key:navigation_spec" to DocumentSelectionParentSpec.NavigationSpec(
                    documentType,
                    DocumentSelectionParentSpec.Navigation.BACK
                )
            )
        )
    }

    /**
     * Reveals the image and hides the progress bar whether the load succeeds or fails. Returning
     * false lets Glide still apply the resource or error drawable to the target.
     */
    private class ImageLoadListener(private val view: ImageView, private val progressBar: ProgressBar) :
        RequestListener<Drawable> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any,
            target: Target<Drawable>,
            isFirstResource: Boolean
        ): Boolean {
            view.visibility = View.VISIBLE
            progressBar.visibility = View.GONE
            return false
        }

        override fun onResourceReady(
            resource: Drawable?,
            model: Any,
            target: Target<Drawable>,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            // Any tint or color filter on the view is removed so the loaded photo shows in its own
            // colors.
            view.imageTintList = null
            view.clearColorFilter()
            view.visibility = View.VISIBLE
            progressBar.visibility = View.GONE
            return false
        }
    }

    /**
     * Passed in as the "key:setup" argument. InitialUpload shows the document type header,
     * SelectableUpload can add the skip and back views, and Update uses the update info texts.
     */
    sealed class Setup : Parcelable {

        abstract val documentType: IdentificationDocumentType

        /**
         * This is Setup for Scenarios where user is presented with document upload as initial setup
         */
        sealed class InitialUpload : Setup() {

            /**
             * This setup is for scenarios where user may choose to not upload documents.
             *
             * Parameters:
             * [skipExplanation] - text explaining what user will not get if they choose to skip
             * setting [InitialUpload]. If this value is null then Skip button is removed
             */
            @Parcelize
            data class SelectableUpload(
                override val documentType: IdentificationDocumentType,
                val skipExplanation: MessageConstructable? = null,
                val backExplanation: MessageConstructable? = null
            ) : InitialUpload()

            /**
             * This setup is for scenario where user is forced to upload documents
             */
            @Parcelize
            data class SingleDocument(override val documentType: IdentificationDocumentType) : InitialUpload()
        }

        /**
         * This setup is for scenarios where user has already uploaded documents and wants to change either
         * front or back photo.
         */
        @Parcelize
        data class Update(override val documentType: IdentificationDocumentType) : Setup()
    }

    /**
     * Parcelable, so a Set can be stored in the saved instance state bundle and restored from it.
     */
    sealed class DocumentState : Parcelable {

        @Parcelize
        data object Empty : DocumentState()

        @Parcelize
        data class Set(
            val uri: Uri,
            val id: Long
        ) : DocumentState()
    }

    companion object {

        /**
         * Each code is given to one CameraFragment and comes back in onCameraImageResult, which
         * tells the front and back sides apart.
         */
        private const val FRONT_PHOTO_REQUEST_CODE = 901
        private const val BACK_PHOTO_REQUEST_CODE = 905
        private const val KEY_FRONT_IMAGE_SET = "key:front_image_set"
        private const val KEY_BACK_IMAGE_SET = "key:back_image_set"

        /**
         * Stores the setup under "key:setup", the key that the lazy setup property reads.
         */
        fun newInstance(setup: Setup): IdentificationDocumentFragment {
            val fragment = IdentificationDocumentFragment()
            fragment.arguments = bundleOf("key:setup" to setup)
            return fragment
        }
    }
}

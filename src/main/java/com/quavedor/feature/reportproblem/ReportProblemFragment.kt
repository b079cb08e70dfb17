/*
 * Screen where a user reports a problem with a trip, reservation or rental by writing a
 * description, adding camera photos and toggling problem tags, which are handed to an MVP
 * presenter through Rx streams. The description streams straight from the text field, while photo
 * and tag changes are pushed into BehaviorSubjects so the presenter always gets the latest list on
 * subscribe; submitReport emits on submitSubject. The presenter answers through render, which
 * draws the info text with an optional chat link and turns the submit state into a progress
 * dialog, an error snackbar or a success dialog whose dismissal finishes the activity. Both
 * adapters exist only between onViewCreated and onDestroyView, and photos plus tag states survive
 * recreation through the saved-instance bundle.
 */
package com.quavedor.feature.reportproblem

import activity.InjectedMvpFragment
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import app.camera.CameraFragment
import app.camera.PhotoRequestCameraListener
import app.di.reportproblem.ReportProblemView
import app.di.reportproblem.ReportProblemViewState
import app.di.reportproblem.UriPickListener
import app.extensions.fragmentViewBinding
import app.extensions.getMap
import app.extensions.getParcelable
import app.extensions.getParcelableArrayList
import app.extensions.getStringByName
import app.extensions.showSnackbarRes
import app.extensions.toArrayList
import app.feedback.ErrorSnackbarDisplay
import app.feedback.SnackbarPresenter
import app.rental.state.RentalState
import app.rental.state.StateCallback
import app.spans.replaceWithSpan
import com.quavedor.R
import com.quavedor.common.model.SwitchTag
import app.binding2.ReportProblemBinding
import com.google.android.material.snackbar.Snackbar
import com.jakewharton.rxbinding2.widget.textChanges
import dialog.OkDialog
import dialog.ProgressDialog
import dialog.replace
import io.reactivex.Observable
import java.util.UUID
import javax.inject.Inject
import photopicker.OnAddPhotoClickListener
import photopicker.PhotoAdapter
import photopicker.RemovePhotoClickListener
import tags.ProblemTagsAdapter
import dagger.Lazy
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import timber.log.Timber

class ReportProblemFragment :
    InjectedMvpFragment<ReportProblemView, ReportProblemPresenter>(), ReportProblemView, OnAddPhotoClickListener,
    RemovePhotoClickListener, UriPickListener, PhotoRequestCameraListener, OkDialog.DismissListener, ErrorSnackbarDisplay {
    private val binding by fragmentViewBinding(ReportProblemBinding::bind)

    @Inject
    internal lateinit var presenter: Lazy<ReportProblemPresenter>

    @Inject
    internal lateinit var problemTags: List<SwitchTag>

    /**
     * Set from outside the fragment; when it is null, launchChat only logs a warning and no chat
     * opens.
     */
    var chatController: StateCallback? = null

    private var photosAdapter: PhotoAdapter? = null

    /**
     * Guarded access to the photo adapter: throws IllegalArgumentException when read before
     * onViewCreated or after onDestroyView, so every caller must run while the view exists.
     */
    private val photosAdapterPhotosAdapter: PhotoAdapter?
        get() {
            if (photosAdapter == null) {
                throw IllegalArgumentException("photosAdapter available when view is created")
            }
            return photosAdapter
        }

    private var problemTagsAdapter: ProblemTagsAdapter? = null

    private val problemTagsAdapterProblemTagsAdapter: ProblemTagsAdapter?
        get() {
            if (problemTagsAdapter == null) {
                throw IllegalArgumentException("problemTagsAdapter available when view is created")
            }
            return problemTagsAdapter
        }

    private val loader = SnackbarPresenter()
    /**
     * Emits once per submitReport call; the presenter decides what a submit does.
     */
    override val submitSubject: Subject<Unit> = PublishSubject.create()

    override val description: Observable<String> get() = binding.descriptionEditText.textChanges().map { obj -> obj.toString() }

    /**
     * BehaviorSubject replays the latest photo list, so a subscriber that attaches after
     * onViewCreated still gets the current photos.
     */
    override val photoUriSubject: BehaviorSubject<List<Uri>> = BehaviorSubject.create()

    override val selectedTagsSubject: BehaviorSubject<Map<SwitchTag, Boolean>> = BehaviorSubject.create()

    /**
     * Read lazily from the arguments written by newInstance; a fragment created without them fails
     * here with requireArguments.
     */
    private val problemContext: ProblemContext by lazy {
        getParcelable(requireArguments(), KEY_PROBLEM_CONTEXT) as ProblemContext
    }

    override fun showError(view: View, message: String, onDismissCallback: ((dismissedSnackbar: Snackbar) -> Unit)?) {
        loader.showError(view, message, onDismissCallback)
    }

    override fun showError(view: View, messageId: Int, onDismissCallback: ((dismissedSnackbar: Snackbar) -> Unit)?) {
        loader.showError(view, messageId, onDismissCallback)
    }

    /**
     * Starts every injected tag as unselected, e.g. three tags give a map of three entries all set
     * to false.
     */
    private fun buildTagStateMap(): Map<SwitchTag, Boolean> {
        return problemTags.associateWith { false }
    }

    /**
     * The info text is rebuilt on every render, before the submit state is applied.
     */
    override fun render(viewState: ReportProblemViewState) {
        showInfoText(viewState.reportSubject)
        renderState(viewState.submitState)
    }

    override fun dismissLoading() {
        loader.dismiss()
    }

    private fun showSuccessDialog() {
        OkDialog.factory.createFromResources(
            R.string.report_problem__success__title, R.string.report_problem__success__message,
            true
        ).replace(childFragmentManager, "tag_dialog_report_problem_success")
    }

    fun submitReport() {
        submitSubject.onNext(Unit)
    }

    /**
     * Removes the picked uri from the adapter and then republishes the adapter's remaining list,
     * so the presenter's photos match the grid.
     */
    override fun onUriPicked(photoUri: Uri) {
        photosAdapterPhotosAdapter!!.removePhoto(photoUri)
        photoUriSubject.onNext(photosAdapterPhotosAdapter!!.photos)
    }

    override fun onRemovePhotoClick(photoUri: Uri) {
        // The removal itself only happens once the confirmation dialog reports back through
        // onUriPicked.
        RemovePhotoConfirmationDialog.newInstance(photoUri).show(childFragmentManager, null)
    }

    /**
     * Reached when the success dialog from showSuccessDialog is dismissed, closing the whole
     * screen.
     */
    override fun onDismissed(requestCode: Int) {
        requireActivity().finish()
    }

    private fun launchChat() {
        // Maps each problem context to the matching rental state with the same id and system id: a
        // trip becomes a past rental, a reservation an active reservation and a rental an active
        // rental.
        val state = when (val context = problemContext) {
            is ProblemContext.Trip -> RentalState.PastRental(context.id, context.systemId)
            is ProblemContext.Reservation -> RentalState.ActiveReservation(context.id, context.systemId)
            is ProblemContext.Rental -> RentalState.ActiveRental(context.id, context.systemId)
        }
        chatController?.onStateChanged(requireActivity(), state) ?: Timber.w("Launch chat invoked with null controller, is chat functionality enabled?")
    }

    /**
     * Each error branch first dismisses the progress dialog that InProgress put up, then shows a
     * snackbar; Success leaves the progress dialog in place and only shows the success dialog.
     */
    private fun renderState(state: SubmitState) {
        when (state) {
            SubmitState.Idle -> {
                ProgressDialog.factory.dismissFragment(childFragmentManager)
                dismissLoading()
            }
            SubmitState.InProgress -> {
                // Using the dialog's own TAG with replace keeps at most one progress dialog, even
                // if InProgress is rendered twice.
                ProgressDialog.factory.createFromResources(null, R.string.report_problem__sending_report).replace(
                    childFragmentManager,
                    ProgressDialog.factory.TAG
                )
                dismissLoading()
            }
            SubmitState.Success -> {
                showSuccessDialog()
            }
            SubmitState.SubmitError.DescriptionToLongError -> {
                ProgressDialog.factory.dismissFragment(childFragmentManager)
                val bodyAttr = getString(R.string.attributes__problem_report__body)
                // The limit is passed as the text "160" into the too-long message, then wrapped
                // with the field name by the shared format string.
                val errorMessage = getString(R.string.validation_error__too_long, "160")
                val message = getString(R.string.validation_error___format, bodyAttr, errorMessage)
                showError(requireView(), message)
            }
            SubmitState.SubmitError.DescriptionToShortError -> {
                ProgressDialog.factory.dismissFragment(childFragmentManager)
                val bodyAttr = getString(R.string.attributes__problem_report__body)
                // Same layout as the too-long case, with "5" as the minimum in the message.
                val errorMessage = getString(R.string.validation_error__too_short, "5")
                val message = getString(R.string.validation_error___format, bodyAttr, errorMessage)
                showError(requireView(), message)
            }
            SubmitState.SubmitError.Unknown -> {
                ProgressDialog.factory.dismissFragment(childFragmentManager)
                val message = getString(R.string.alert__unknown_error__title)
                showError(requireView(), message)
            }
        }
    }

    private fun showInfoText(successReportSubject: String?) {

        // A null subject falls back to the unknown placeholder; if the resulting text is blank,
        // the view is left as it is and stays in its layout visibility.
        val infoText = getString(
            R.string.report_problem__info__text_optional,
            successReportSubject ?: getString(R.string.placeholder__unknown)
        )
        if (infoText.isBlank()) {
            return
        }

        val hyperLinkText = SpannableStringBuilder(infoText)

        // Only when a string resource with this name exists is that substring turned into a link
        // that opens the chat; otherwise the text is shown without a link.
        requireContext().getStringByName("report_problem__info__chat_link")?.let { stringValue ->
            hyperLinkText.replaceWithSpan(stringValue, object : ClickableSpan() {
                override fun onClick(widget: View) {
                    launchChat()
                }
            })
        }
        binding.reportProblemInfoText.run {
            // LinkMovementMethod is needed for the ClickableSpan to receive taps.
            movementMethod = LinkMovementMethod.getInstance()
            visibility = View.VISIBLE
            text = hyperLinkText
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_report_problem, container, false)
    }

    /**
     * Dropping the adapters here makes the guarded getters fail after the view is gone instead of
     * holding the old adapters.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        photosAdapter = null
        problemTagsAdapter = null
    }

    private fun setupPhotoGrid() {
        binding.photosRecyclerView.run {
            adapter = photosAdapterPhotosAdapter
            layoutManager = GridLayoutManager(requireContext(), PHOTO_GRID_SPAN_COUNT)
        }
    }

    private fun setupTagsList() {
        binding.problemTagsRecyclerView.adapter = problemTagsAdapterProblemTagsAdapter
    }

    /**
     * Both adapters are created before super.onViewCreated runs; every tag change from the tag
     * list is pushed straight into selectedTagsSubject.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        photosAdapter = PhotoAdapter(this, this, emptyList())
        problemTagsAdapter = ProblemTagsAdapter { tags, _ -> selectedTagsSubject.onNext(tags) }.apply {
            setSelectedTags(buildTagStateMap())
        }
        super.onViewCreated(view, savedInstanceState)

        setupTagsList()
        setupPhotoGrid()

        // On recreation the photos and tag states come back from the bundle, and the camera helper
        // is not added again because the child fragment manager already has it.
        if (savedInstanceState != null) {
            val photos = getParcelableArrayList(savedInstanceState, KEY_URIS)
            val tags = getMap(savedInstanceState, KEY_TAGS)
            photosAdapterPhotosAdapter!!.photos = photos.toMutableList()
            problemTagsAdapterProblemTagsAdapter!!.setSelectedTags(tags)
        } else {
            // Headless helper fragment that takes care of the camera request
            val tx = childFragmentManager.beginTransaction()
            tx.add(CameraFragment.factory.newInstance(PHOTOS_REQUEST_CODE), PHOTOS_HELPER_TAG)
            tx.commit()
        }

        // Seeds both subjects with the initial state so the presenter starts with current photos
        // and tags, including restored ones.
        photoUriSubject.onNext(photosAdapterPhotosAdapter!!.photos)
        selectedTagsSubject.onNext(problemTagsAdapterProblemTagsAdapter!!.getSelectedTags())
    }

    override fun onPause() {
        super.onPause()
        // The camera cache is cleared only when the activity is really finishing, not on an
        // ordinary pause or rotation.
        if (activity?.isFinishing == true) {
            CameraFragment.factory.clearCache(requireContext())
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.run {
            putParcelableArrayList(KEY_URIS, toArrayList(photosAdapterPhotosAdapter!!.photos))
            val selectedTags = problemTagsAdapterProblemTagsAdapter!!.getSelectedTags()
            // Tags are stored as two parallel arrays, keys and values, paired by index, which
            // getMap reads back under KEY_TAGS.
            val tagsList = bundleOf(
                "keys" to selectedTags.keys.toTypedArray(),
                "values" to selectedTags.values.toBooleanArray()
            )
            putBundle(KEY_TAGS, tagsList)
        }
    }

    override fun onAddPhotoClick() {
        val helperFragment = childFragmentManager
                .findFragmentByTag(PHOTOS_HELPER_TAG) as? CameraFragment
        // A random UUID file name gives each capture its own file; if the helper fragment is not
        // found, the click does nothing.
        helperFragment?.openCamera(UUID.randomUUID().toString() + ".jpeg")
    }

    override fun onCameraImageResult(requestCode: Int, imageUri: Uri) {
        addPhoto(imageUri)
    }

    private fun addPhoto(imageUri: Uri) {
        // addPhoto on the adapter returns false for a uri it already holds; then nothing is
        // published and a snackbar tells the user the photo is already selected.
        val uriAdded = photosAdapterPhotosAdapter!!.addPhoto(imageUri)
        if (uriAdded) {
            photoUriSubject.onNext(photosAdapterPhotosAdapter!!.photos)
        } else {
            showSnackbarRes(R.string.report_problem__error__photo_already_selected__message, Snackbar.LENGTH_LONG)
        }
    }

    /**
     * Gets the presenter from the Dagger Lazy and gives it the problem context before the base
     * class uses it.
     */
    override fun createPresenter(): ReportProblemPresenter {
        return presenter.get().apply {
            setProblemContext(this@ReportProblemFragment.problemContext)
        }
    }

    companion object {

        private const val KEY_PROBLEM_CONTEXT = "key:problem_context"
        private const val KEY_URIS = "key:uris"
        private const val KEY_TAGS = "key:tags"

        private const val PHOTO_GRID_SPAN_COUNT = 4

        private const val PHOTOS_REQUEST_CODE = 910
        private const val PHOTOS_HELPER_TAG = "fragment:photo_request_helper"

        /**
         * The context is the only argument, read back lazily through problemContext.
         */
        fun newInstance(problemType: ProblemContext): ReportProblemFragment {
            return ReportProblemFragment().apply {
                arguments = bundleOf(KEY_PROBLEM_CONTEXT to problemType)
            }
        }
    }
}

/*
 * Shows the registration terms step: a list of agreement switches, a button that opens the terms
 * page in a custom tab, and a progress button that sends the switches' combined checked state to
 * the presenter on every click. The presenter pushes states back through render, which toggles the
 * button's progress, shows an error dialog or snackbar, or tells the host activity to move on.
 * When an input-error dialog is shown, the fragment emits on results so the presenter can clear
 * that error and a later render does not show the dialog again.
 */
package app.injection

import activity.InjectedMvpFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.recyclerview.widget.DividerItemDecoration
import app.binding2.AgreementsBinding
import app.di.LayoutIds
import app.di.PathResourceIds
import app.di.StringResources
import app.extensions.fragmentViewBinding
import app.feedback.ErrorSnackbarDisplay
import app.feedback.SnackbarPresenter
import dagger.Lazy
import app.switchlist.SwitchAdapter
import callbacks.ActionCallback
import com.google.android.material.snackbar.Snackbar
import com.jakewharton.rxbinding2.view.clicks
import customtabs.CloseIconType
import customtabs.openCustomTab
import dialog.OkDialog
import dialog.replace
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import recycler.requireAdapter

class TermsFragment : InjectedMvpFragment<TermsView, TermsPresenter>(), TermsView,
    ErrorSnackbarDisplay {
    @Inject
    lateinit var presenter: Lazy<TermsPresenter>

    private val snackbarHelper = SnackbarPresenter()
    private val binding by fragmentViewBinding(AgreementsBinding::bind)

    private val resultRelay = PublishSubject.create<Unit>()

    /**
     * Each click reads the switches at that moment, so the data reflects the state at click time,
     * not at subscription time.
     */
    override val continueClicks: Observable<TermsUserInputData>
        get() = binding.nextStepFab.fabProgressCircle.clicks()
            .map { buildInputData() }

    fun hideMessage() = snackbarHelper.dismiss()

    /**
     * GoToNextScreen needs the host activity to implement ActionCallback; the cast fails
     * otherwise.
     */
    override fun render(viewState: TermsViewState) {
        when (viewState) {
            TermsViewState.GoToNextScreen -> {
                binding.nextStepFab.fabProgressCircle.showFinish()
                (activity as ActionCallback).onActionConfirmed()
            }
            is TermsViewState.State -> viewState.handleState()
        }
    }

    private fun TermsViewState.State.handleState() {
        when {
            isInProgress -> binding.nextStepFab.fabProgressCircle.showProgress()
            else -> binding.nextStepFab.fabProgressCircle.hideProgress()
        }
        // A null error dismisses any snackbar, so clearing an error in the state also clears it
        // from the screen.
        when (error) {
            is TermsViewState.State.Error.UserInputError -> {
                val dialog = OkDialog.createFromResources(
                    title = StringResources.alert__general_error__title,
                    message = StringResources.registration_step__terms__error
                )
                // The fixed tag keys the dialog in the child fragment manager.
                dialog.replace(childFragmentManager, TAG_TERMS_INPUT_ERROR_DIALOG)
                // Signals the presenter that the error was shown; it reduces this to
                // UserInputErrorShown and clears the error from the state.
                results.onNext(Unit)
            }
            TermsViewState.State.Error.NetworkError ->
                view?.let { showError(it, StringResources.error__network__message) }
            null -> hideMessage()
        }
    }

    override fun showError(view: View, @StringRes message: Int, overrideConfigure: ((Snackbar) -> Unit)?) =
        snackbarHelper.showError(view, message, overrideConfigure)

    override fun showError(view: View, message: String, overrideConfigure: ((Snackbar) -> Unit)?) =
        snackbarHelper.showError(view, message, overrideConfigure)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(LayoutIds.fragment_register_terms, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.agreementsRecyclerView.apply {
            // One switch per entry of the terms string array, in array order.
            adapter = SwitchAdapter(
                requireContext().resources
                    .getStringArray(PathResourceIds.registration_step__terms__points).toList()
            )
            addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        }
        binding.agreementsButton.setOnClickListener {
            requireContext().openCustomTab(
                url = getString(StringResources.registration_step__terms__url),
                closeIconType = CloseIconType.BACK_ARROW
            )
        }
    }

    override fun createPresenter(): TermsPresenter = presenter.get()

    private fun buildInputData(): TermsUserInputData {
        // Assumes the adapter set in onViewCreated is still in place.
        val adapter = binding.agreementsRecyclerView.requireAdapter<SwitchAdapter>()
        return TermsUserInputData(adapter.isAllChecked)
    }

    /**
     * Exposes the subject so the fragment can emit into it, while the view interface only needs an
     * Observable.
     */
    override val results: PublishSubject<Unit>
        get() = resultRelay

    companion object {

        private const val TAG_TERMS_INPUT_ERROR_DIALOG = "terms_input_error_dialog"

        fun create() = TermsFragment()
    }
}

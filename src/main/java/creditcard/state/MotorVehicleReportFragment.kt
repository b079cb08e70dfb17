/*
 * Turns a motor vehicle report form into user intents for the presenter and renders the states it
 * returns. A recycler shows one switch per entry of a string array, and a button opens a URL in a
 * custom tab. A tap on the progress button or Done on the signature field takes a snapshot of the
 * form. A user input error opens a dialog and then fires backPressSubject, which tells the
 * presenter to clear that error. A network error shows a snackbar, and a state with no error
 * dismisses it.
 */
package creditcard.state

import activity.InjectedMvpFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.DividerItemDecoration
import app.di.LayoutIds
import app.di.PathResourceIds
import app.di.StringResources
import app.extensions.fragmentViewBinding
import app.feedback.ErrorSnackbarDisplay
import app.feedback.SnackbarPresenter
import app.switchlist.SwitchAdapter
import app.binding2.VehicleAgreementsBinding
import callbacks.ActionCallback
import com.google.android.material.snackbar.Snackbar
import com.jakewharton.rxbinding2.view.clicks
import com.jakewharton.rxbinding2.widget.editorActions
import customtabs.CloseIconType
import customtabs.openCustomTab
import dialog.OkDialog
import dialog.replace
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import javax.inject.Provider
import recycler.requireAdapter

class MotorVehicleReportFragment : InjectedMvpFragment<MotorVehicleReportView, MotorVehicleReportPresenter>(),
  MotorVehicleReportView, ErrorSnackbarDisplay {

  @Inject
  lateinit var presenter: Provider<MotorVehicleReportPresenter>

  private val snackbarHelper = SnackbarPresenter()

  private val binding by fragmentViewBinding(VehicleAgreementsBinding::bind)

  // Emits once the input error dialog has been shown
  private val backPressSubject = PublishSubject.create<Unit>()

  /**
   * A new presenter comes from the injected provider on each call.
   */
  override fun createPresenter(): MotorVehicleReportPresenter = presenter.get()

  companion object {

    // Takes no arguments, so the fragment needs nothing from a Bundle.
    fun createFragment(): MotorVehicleReportFragment = MotorVehicleReportFragment()
  }

  /**
   * Exposed as the view's backPressed stream, but it fires only after renderReportState shows the
   * input error dialog.
   */
  override fun backPressed(): PublishSubject<Unit> = backPressSubject

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View? = inflater.inflate(LayoutIds.fragment_register_motor_vehicle_report, container, false)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // The adapter gets one switch per string in the array; buildUserData later reads back whether
    // all of them are on.
    with(binding.agreementsRecyclerView) {
      adapter = SwitchAdapter(requireContext().resources.getStringArray(PathResourceIds.registration_step__motor_vehicle_report__points).toList())
      addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
    }

    // Opens the report URL in a custom tab that shows a back arrow as its close icon.
    binding.agreementsButton.setOnClickListener {
      val url = getString(StringResources.registration_step__motor_vehicle_report__url)
      requireContext().openCustomTab(url, CloseIconType.BACK_ARROW)
    }
  }

  /**
   * The snapshot is built when each click or Done action fires, not at subscription, so it holds
   * the form's values at that moment.
   */
  override fun userDataIntents(): Observable<MotorVehicleReportUserData> {
    val buttonClickIntent = binding.nextStepFabVehicleReport.fabProgressCircle.clicks()
    // The predicate accepts only IME_ACTION_DONE; map { } turns the action id into Unit so this
    // stream can merge with the clicks.
    val signatureEnterClickIntent = binding.signatureEditText.editorActions { it == EditorInfo.IME_ACTION_DONE }.map { }
    val intent = Observable.merge(
      buttonClickIntent,
      signatureEnterClickIntent,
    )
    return intent.map { buildUserData() }
  }

  private fun buildUserData(): MotorVehicleReportUserData {
    // Needs the SwitchAdapter set in onViewCreated.
    val allPointsChecked = binding.agreementsRecyclerView.requireAdapter<SwitchAdapter>().isAllChecked
    // Null text becomes "", which the presenter's isBlank check flags as a missing signature.
    val signature = binding.signatureEditText.text?.toString() ?: ""
    return MotorVehicleReportUserData(allPointsChecked, signature)
  }

  /**
   * Runs for every state the presenter's scan emits, so an unchanged error would be rendered
   * again.
   */
  override fun render(viewState: ViewState) {
    when (viewState) {
      is ViewState.ProgressState -> renderReportState(viewState)
      ViewState.GoToNextScreen -> {
        // The host activity must implement ActionCallback, or the cast throws.
        binding.nextStepFabVehicleReport.fabProgressCircle.showFinish()
        (activity as ActionCallback).onActionConfirmed()
      }
    }
  }

  private fun renderReportState(viewState: ViewState.ProgressState) {
    if (viewState.isInProgress) binding.nextStepFabVehicleReport.fabProgressCircle.showProgress()
    else binding.nextStepFabVehicleReport.fabProgressCircle.hideProgress()

    when (val error = viewState.error) {
      is ViewState.ProgressState.StateError.UserInputError -> {
        // The fixed tag lets replace swap any dialog already under that tag.
        OkDialog.createFromResources(
          title = StringResources.alert__general_error__title,
          message = StringResources.registration_step__motor_vehicle_report__error,
        )
          .replace(childFragmentManager, "motor_vehicle_input_error_dialog")
        // The presenter maps this to UserInputErrorShown and clears the error, so the next render
        // won't open the dialog again.
        backPressSubject.onNext(Unit)
      }
      // Skipped when the fragment has no view.
      ViewState.ProgressState.StateError.NetworkError -> view?.let { showError(it, StringResources.error__network__message) }
      null -> handleNullState()
    }
  }

  /**
   * Runs when the state has no error, for example after NoNetworkError clears a network error.
   */
  fun handleNullState() {
    snackbarHelper.dismiss()
  }

  /**
   * Both overloads hand off to snackbarHelper, which handleNullState later dismisses.
   */
  override fun showError(view: View, errorText: String, calendarAction: ((Snackbar) -> Unit)?) {
    snackbarHelper.showError(view, errorText, calendarAction)
  }

  override fun showError(view: View, errorTextRes: Int, calendarAction: ((Snackbar) -> Unit)?) {
    snackbarHelper.showError(view, errorTextRes, calendarAction)
  }
}

/*
 * Hosts the last registration step as the view of an MVP pair. The presenter sends
 * RegistrationOutcome states to render, which switches between a progress panel and a failure
 * panel or hands control to the activity. The user's retry taps go back to the presenter through
 * retrySubject. The host activity is cast to RegisterFinalizeListener, and to
 * RegistrationStepsView for retake errors, so it must implement both.
 */
package app.registration.outcome

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import activity.InjectedMvpFragment
import app.di.LayoutIds
import app.di.StringResources
import app.extensions.fragmentViewBinding
import app.extensions.hideKeyboard
import app.extensions.showSnackbarIndefinite
import app.binding2.FinalizeRegistrationBinding
import registration.RegisterFinalizeListener
import registration.RegistrationStepsView
import dagger.Lazy
import javax.inject.Inject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

class RegisterFinalizeFragment : InjectedMvpFragment<RegisterFinalizeView, RegisterFinalizePresenter>(),
        RegisterFinalizeView {

    /**
     * Dagger Lazy defers building the presenter until createPresenter calls get.
     */
    @Inject
    lateinit var presenter: Lazy<RegisterFinalizePresenter>

    private val binding by fragmentViewBinding(FinalizeRegistrationBinding::bind)

    /**
     * A PublishSubject does not replay, so retry taps emitted before the presenter subscribes
     * through retrySignal are lost.
     */
    private val retrySubject: Subject<Unit> = PublishSubject.create<Unit>()

    /**
     * Holds lambdas instead of views. The lazy list is built only once, so each lambda reads the
     * current binding when it is called instead of keeping panels from the first view.
     */
    private val layouts by lazy {
        listOf<() -> ConstraintLayout>(
                { binding.finalizeFailPanel },
                { binding.finalizingInProgressPanel }
        )
    }

    /**
     * NeedsToRetake shows a toast and then sends the activity back to the listed steps.
     * NetworkError keeps the user here with a retry snackbar and the fail panel.
     */
    private fun showError(error: RegistrationOutcome.Failure) {
        when (error) {
            is RegistrationOutcome.Failure.NeedsToRetake -> {
                // When the fragment is detached and context is null, no toast is shown, but the
                // steps are still requested.
                context?.let {
                    Toast.makeText(
                            it,
                            StringResources.registration__error__fatal_need_to_retake_step,
                            Toast.LENGTH_LONG
                    ).show()
                }
                (activity as RegistrationStepsView).showSteps(error.stepsToRetake)
            }
            RegistrationOutcome.Failure.NetworkError -> {
                // The snackbar stays until it is dismissed. Its action pushes Unit into
                // retrySubject, and the presenter switches to a fresh finalize attempt.
                showSnackbarIndefinite(StringResources.error__network__message) {
                    setAction(StringResources.action__retry) {
                        retrySignal().onNext(Unit)
                    }
                }
                setStepVisibility(Step.FAIL)
            }
        }
    }

    private enum class Step {
        FINALIZING_IN_PROGRESS,
        FAIL
    }

    /**
     * Exactly one of the two panels becomes VISIBLE and the other becomes GONE. For example, FAIL
     * shows finalizeFailPanel and hides finalizingInProgressPanel.
     */
    private fun setStepVisibility(step: Step) {
        layouts.map { it() }.forEach {
            it.visibility = when (step) {
                Step.FINALIZING_IN_PROGRESS -> {
                    if (it == binding.finalizingInProgressPanel) View.VISIBLE else View.GONE
                }
                Step.FAIL -> {
                    if (it == binding.finalizeFailPanel) View.VISIBLE else View.GONE
                }
            }
        }
    }

    /**
     * The cast throws ClassCastException if the host activity does not implement
     * RegisterFinalizeListener.
     */
    private fun requireListener(): RegisterFinalizeListener {
        return requireActivity() as RegisterFinalizeListener
    }

    override fun retrySignal(): Subject<Unit> {
        return retrySubject
    }

    /**
     * Both success states hand over to the activity. They differ only in whether showConfirmation
     * gets null or the promo code, and that choice decides what the confirmation screen does next.
     */
    override fun render(viewState: RegistrationOutcome) {
        when (viewState) {
            is RegistrationOutcome.FinalizingInProgress -> {
                setStepVisibility(Step.FINALIZING_IN_PROGRESS)
            }
            RegistrationOutcome.Success -> requireListener().showConfirmation(null)
            is RegistrationOutcome.SuccessPromoCodeAvailable -> requireListener().showConfirmation(viewState.promoCode)
            is RegistrationOutcome.Failure -> showError(viewState)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutIds.fragment_register_finalize, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hides the soft keyboard as soon as the view exists.
        view.hideKeyboard()
    }

    /**
     * Resolves the Dagger Lazy, so the presenter is created here on the first get.
     */
    override fun createPresenter(): RegisterFinalizePresenter {
        return presenter.get()
    }

    companion object Factory {
        fun newInstance(): RegisterFinalizeFragment {
            return RegisterFinalizeFragment()
        }
    }
}

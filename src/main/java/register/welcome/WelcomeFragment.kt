/*
 * Hosts the welcome step: it shows the intro and fine print with two links, and feeds the terms
 * switch and Next clicks to WelcomePresenter. It renders each RegistrationState that comes back as
 * progress, an error dialog or toast, or a hand-off to the host activity. A global layout listener
 * keeps a divider shown only while the content can scroll.
 */
package register.welcome

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Toast
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.di.LayoutIds
import app.di.StringResources
import app.extensions.fragmentViewBinding
import app.spans.replaceWithSpan
import activity.InjectedMvpFragment
import com.quavedor.browser.CustomTabsURLSpanWithAnalytics
import app.binding2.AcceptTermsBinding
import callbacks.ActionCallback
import com.jakewharton.rxbinding2.InitialValueObservable
import com.jakewharton.rxbinding2.view.clicks
import com.jakewharton.rxbinding2.widget.checkedChanges
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import dialog.replace
import io.reactivex.Observable
import javax.inject.Inject
import javax.inject.Provider
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * Basically just a welcome intro and a fine print.
 */
internal class WelcomeFragment : InjectedMvpFragment<WelcomeView, WelcomePresenter>(), WelcomeView {

	@Inject
	lateinit var presenter: Provider<WelcomePresenter>

	/**
	 * Gets a new presenter from the provider on every call.
	 */
	override fun createPresenter(): WelcomePresenter = presenter.get()

	/**
	 * The cleanup lambda sets the listener to null, which through ScrollListenerProperty removes
	 * it from the scroll view's tree observer.
	 */
	private val binding by fragmentViewBinding(AcceptTermsBinding::bind) { scrollViewLayoutListener = null }

	/**
	 * A PublishRelay replays nothing, so only subscribers present when a dialog is shown get the
	 * signal.
	 */
	private val nextStepRelay: Relay<Unit> = PublishRelay.create()

	override fun getNextStepSignal(): Relay<Unit> = nextStepRelay

	/**
	 * RxBinding emits the current checked state on subscribe, then each change.
	 */
	override fun observeAcceptTermsChecked(): InitialValueObservable<Boolean> {
		return binding.acceptTermsSwitch.checkedChanges()
	}

	override fun nextClicks(): Observable<Unit> {
		return binding.nextButton.clicks()
	}

	override fun render(viewState: RegistrationState) {
		return when (viewState) {
			RegistrationState.SHOW_DIALOG -> {
				showGenericErrorDialog()
			}
			// The host activity must implement ActionCallback, otherwise this cast throws
			// ClassCastException.
			RegistrationState.NEXT_SCREEN -> {
				(activity as ActionCallback).onActionConfirmed()
			}
			RegistrationState.CANT_CREATE_REGISTRATION -> {
				showUnknownErrorAndFinish()
			}
			RegistrationState.REQUEST_LIMIT_EXCEEDED -> {
				showRateLimitDialog()
			}
			RegistrationState.REGISTRATION_IN_PROGRESS -> {
				showRegistrationInProgress()
			}
			RegistrationState.IDLE -> {
				// do nothing
			}
		}
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		return inflater.inflate(LayoutIds.fragment_register_welcome, container, false)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		setupFinePrint()
		// Every layout pass re-checks scrollability, so the divider follows changes in content
		// size.
		scrollViewLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
			updateScrollHint()
		}
	}

	private var scrollViewLayoutListener by ScrollListenerProperty(null)

	/**
	 * Assigning a new listener first removes the old one and then adds the new one, so at most one
	 * listener from this property is registered at a time; assigning null only removes.
	 */
	private inner class ScrollListenerProperty(
		initialValue: ViewTreeObserver.OnGlobalLayoutListener?
	) : ObservableProperty<ViewTreeObserver.OnGlobalLayoutListener?>(initialValue) {

		override fun afterChange(
			property: KProperty<*>,
			oldValue: ViewTreeObserver.OnGlobalLayoutListener?,
			newValue: ViewTreeObserver.OnGlobalLayoutListener?
		) {
			oldValue?.let {
				binding.flavorContentScrollView.viewTreeObserver.removeOnGlobalLayoutListener(it)
			}
			newValue?.let {
				binding.flavorContentScrollView.viewTreeObserver.addOnGlobalLayoutListener(it)
			}
		}
	}

	private fun updateScrollHint() {
		// the binding is not available once the fragment view is gone
		try {
			// Shows the divider only while the content can scroll up or down.
			binding.scrollableContentDivider.root.isVisible = binding.flavorContentScrollView.isScrollable()
		} catch (cause: IllegalStateException) {
			// silence
		}
	}

	private fun setupFinePrint() {
		val finePrintBase = getString(StringResources.welcome_step__fine_print__base)

		val acceptTermsText = binding.acceptTermsText
		val builder = SpannableStringBuilder(finePrintBase)

		// Swaps the terms-of-service phrase in the base text for a span that opens its URL.
		builder.replaceWithSpan(
			textToReplace = getString(StringResources.welcome_step__fine_print__terms_of_service),
			span = CustomTabsURLSpanWithAnalytics(getString(StringResources.url__terms_of_service))
		)

		builder.replaceWithSpan(
			textToReplace = getString(StringResources.welcome_step__fine_print__privacy_policy),
			span = CustomTabsURLSpanWithAnalytics(getString(StringResources.url__privacy_policy))
		)

		acceptTermsText.text = builder
		// LinkMovementMethod lets the TextView pass taps to the URL spans; without it the links
		// would not respond.
		binding.acceptTermsText.movementMethod = LinkMovementMethod.getInstance()
	}

	private fun showRegistrationInProgress() {
		binding.acceptTermsSwitch.isEnabled = false
		binding.nextButton.isInvisible = true
		binding.progressBar.isVisible = true
	}

	private fun showRateLimitDialog() {
		RateLimitDialog.create().replace(childFragmentManager, RateLimitDialog.getClassName())
		// The presenter maps this signal to IDLE, so render gets IDLE after the dialog is shown.
		getNextStepSignal().accept(Unit)
	}

	private fun showGenericErrorDialog() {
		GenericErrorDialog.create().replace(childFragmentManager, GenericErrorDialog.getClassName())
		getNextStepSignal().accept(Unit)
	}

	private fun showUnknownErrorAndFinish() {
		// The toast is skipped when the fragment has no context, but finish() still runs, and
		// requireActivity throws if the fragment is detached.
		context?.let {
			Toast.makeText(
				it,
				StringResources.alert__unknown_error__message,
				Toast.LENGTH_SHORT
			).show()
		}
		requireActivity().finish()
	}

	companion object {

		fun create() = WelcomeFragment()
	}

}

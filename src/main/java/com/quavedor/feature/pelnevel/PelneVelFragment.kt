/*
 * Shows the user's referral code, a subtitle about the credits, and a share button whose
 * visibility follows the state. The presenter, built lazily through Dagger, pushes states into
 * render. render sends each state to one helper that sets the progress bar, binds the code once
 * and toggles the share actions. Share taps go back to the presenter as an observable from
 * shareClicks. The copy-to-clipboard and share controls become usable only once a code has been
 * bound.
 */
package com.quavedor.feature.pelnevel

import activity.InjectedMvpFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.analytics.AnalyticsSink
import app.benefit.di.UserReferralState
import app.di.offers.LayoutIds
import app.di.offers.Strings
import app.extensions.copyToClipboard
import app.extensions.fragmentViewBinding
import com.quavedor.data.configuration.model.ReferralCredits
import com.quavedor.offer.databinding.FragmentPelneVelBinding
import com.jakewharton.rxbinding2.view.clicks
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import dagger.Lazy

internal class PelneVelFragment : InjectedMvpFragment<PelneVelView, PelneVelPresenter>(),
    PelneVelView {

    /**
     * Wrapped in Lazy so the presenter is built only when createPresenter asks for it.
     */
    @Inject
    lateinit var presenter: Lazy<PelneVelPresenter>

    @Inject
    lateinit var analytics: AnalyticsSink

    private val binding: FragmentPelneVelBinding by fragmentViewBinding(FragmentPelneVelBinding::bind)
    /**
     * Built on each subscription so the binding of the current view is read only once it exists; taps
     * within 500 ms of an emitted one are dropped, so a double tap shares once.
     */
    private val clickObservable: Observable<PelneVelEvent.ShareClickEvent> by lazy {
        Observable.defer {
            binding.shareCodeButton
                .clicks()
                .map { PelneVelEvent.ShareClickEvent }
                .throttleFirst(500, TimeUnit.MILLISECONDS)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(LayoutIds.fragment_free_minutes, container, false)

    override fun createPresenter(): PelneVelPresenter = presenter.get()

    /**
     * Initial and Progress only show the spinner. PromoCodeReady binds the code and leaves the
     * share actions as they were. ClickWaitingForDynamicLink swaps the button for its small
     * spinner. DynamicLinkError and AllDataReady both show the button again.
     */
    override fun render(state: PelneVelState) {
        when (state) {
            PelneVelState.Initial, PelneVelState.Progress -> {
                setProgressVisible(true)
            }
            is PelneVelState.PromoCodeReady -> {
                setProgressVisible(false)
                bindReferralState(state.userReferralState, state.referralCredits)
            }
            is PelneVelState.ClickWaitingForDynamicLink -> {
                showErrorState(state)
            }
            is PelneVelState.DynamicLinkError -> {
                showRetryState(state)
            }
            is PelneVelState.AllDataReady -> {
                showCompletedState(state)
            }
        }
    }

    private fun showCompletedState(state: PelneVelState.AllDataReady) {
        setProgressVisible(false)
        bindReferralState(state.userReferralState, state.referralCredits)
        setActionsVisible(true)
    }

    private fun showErrorState(state: PelneVelState.ClickWaitingForDynamicLink) {
        setProgressVisible(false)
        bindReferralState(state.userReferralState, state.referralCredits)
        setActionsVisible(false)
    }

    private fun showRetryState(state: PelneVelState.DynamicLinkError) {
        setProgressVisible(false)
        bindReferralState(state.userReferralState, state.referralCredits)
        setActionsVisible(true)
    }

    private fun bindReferralState(userReferralState: UserReferralState, referralCredits: ReferralCredits) {
        // The first non-empty bind wins. For example, if a later state carries a count of 4
        // instead of 3, the subtitle keeps showing 3, and the click listener is not set a second
        // time.
        if (binding.promoCodeText.text.isNotEmpty()) return // already bound

        binding.promoCodeText.text = userReferralState.referralCode
        showSubtitle(userReferralState.completedReferralCount, referralCredits)
        binding.myPromoCodeLayout.setOnClickListener { view ->
            requireContext().copyToClipboard(
                getString(Strings.promo_code_clipboard_data_label),
                userReferralState.referralCode
            )
            Toast.makeText(
                requireContext(),
                getString(Strings.promo_code__copy__confirmation_text),
                Toast.LENGTH_SHORT
            ).show()
        }
        // The button and the code layout become active only here, after a code has been set.
        binding.shareCodeButton.isEnabled = true
        binding.myPromoCodeLayout.isClickable = true
    }

    /**
     * The string is chosen by the cap. With no cap, the uncapped text gets both credit
     * descriptions and the count. With a cap of 5, a count of 5 or more picks none_left, and a
     * count of 3 picks some_left, each also given the cap.
     */
    private fun showSubtitle(referredCount: Int, referralCredits: ReferralCredits) {
        val limit = referralCredits.referrerCap
        binding.pelneVelTextDetails.text = if (limit != null) {
            if (referredCount >= limit) {
                getString(
                    Strings.refer_a_friend__subtitle_label__capped__none_left,
                    referralCredits.referrerCredit.description,
                    referralCredits.refereeCredit.description,
                    referredCount,
                    limit
                )
            } else {
                getString(
                    Strings.refer_a_friend__subtitle_label__capped__some_left,
                    referralCredits.referrerCredit.description,
                    referralCredits.refereeCredit.description,
                    referredCount,
                    limit
                )
            }
        } else {
            getString(
                Strings.refer_a_friend__subtitle_label__uncapped,
                referralCredits.referrerCredit.description,
                referralCredits.refereeCredit.description,
                referredCount
            )
        }
    }

    private fun setProgressVisible(visible: Boolean) {
        binding.progressBar.isVisible = visible
    }

    /**
     * When true, the small share spinner is removed and the button is shown. When false, the
     * spinner is shown and the button is hidden but keeps its layout space, so the screen does not
     * shift.
     */
    private fun setActionsVisible(visible: Boolean) {
        binding.shareButtonProgressBar.isGone = visible
        binding.shareCodeButton.isInvisible = !visible
    }

    /**
     * Every call returns the same lazy instance. Because of defer, each subscriber still attaches
     * to the button of the view present when it subscribes.
     */
    override fun shareClicks(): Observable<PelneVelEvent.ShareClickEvent> =
        clickObservable

    companion object {
        fun newInstance() = PelneVelFragment()
    }
}

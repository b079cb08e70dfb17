/*
 * Shows the help screen: fixed links for how-it-works, legal, other cities and an optional FAQ, a
 * customer-service call row, an optional chat row and one card for the current rental, reservation
 * or last trip. Links are wired once in onViewCreated. After that, the presenter, obtained through
 * the injected provider, pushes each HelpViewState into renderState, which redraws the service row
 * and the card. renderState also stores the latest HelpState in a field, so the chat button bound
 * earlier can read it when clicked. Every card goes through bindRentalCard, which sets the title,
 * map, visible info block, click handling and report-problem target.
 */
package com.quavedor.feature.help

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import app.binding2.AppSettingsBinding
import app.di.LayoutIds
import app.di.StringResources
import app.di.ViewIds
import app.extensions.StaticMapUrlProvider
import app.extensions.asAppCompatActivity
import app.extensions.fragmentViewBinding
import app.extensions.replaceFragmentIfSafe
import app.help.CurrentRental
import app.help.HelpPresenter
import app.help.HelpView
import app.help.HelpViewState
import app.injection.service.CustomerServiceData
import app.injection.service.CustomerServiceDialer
import app.rental.state.StateCallback
import app.service.di.FlavorConfig
import activity.InjectedMvpFragment
import com.quavedor.feature.help.legal.LegalFragment
import com.quavedor.feature.reportproblem.ProblemContext
import com.quavedor.feature.reportproblem.ReportProblemActivity
import com.quavedor.feature.reportproblem.toProblemContext
import com.quavedor.feature.slidedeck.SlideDeckActivity
import com.quavedor.feature.slidedeck.SlideDeckNavigator
import com.quavedor.feature.trips.LaunchableScreens
import com.quavedor.feature.trips.Trip
import com.quavedor.feature.trips.TripsActivity
import customtabs.CloseIconType
import customtabs.openCustomTab
import duration.format.LocalizedDateFormats
import javax.inject.Provider
import javax.inject.Inject
import systems.SystemsFragment
import trips.bindTrip

class HelpFragment : InjectedMvpFragment<HelpView, HelpPresenter>(), HelpView {

    @Inject
    lateinit var presenter: Provider<HelpPresenter>

    @Inject
    lateinit var customerServiceDialer: CustomerServiceDialer

    @Inject
    lateinit var flavorConfig: FlavorConfig

    @Inject
    lateinit var staticMapUrlProvider: StaticMapUrlProvider

    /**
     * Must be assigned before onViewCreated runs: the chat row is shown and bound only if this is
     * non-null at that moment, and assigning it later does not change an existing view.
     */
    var chatController: StateCallback? = null

    private var slideDeckNavigator: SlideDeckNavigator? = null

    /**
     * Holds the last state passed to renderState; while it is still null, a chat click sends
     * RentalState.Other.
     */
    private var currentRental: HelpState? = null

    private val binding by fragmentViewBinding(AppSettingsBinding::bind)
    /**
     * Created once per fragment and reused for every start-date render.
     */
    private val dateTimeFormatter = LocalizedDateFormats.mediumDateTime()

    fun setSlideDeckNavigator(slideDeckNavigator: SlideDeckNavigator) {
        this.slideDeckNavigator = slideDeckNavigator
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(LayoutIds.fragment_help, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart rather than once, so the title is applied again each time the fragment
        // starts.
        asAppCompatActivity()?.supportActionBar?.setTitle(StringResources.help__title)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound only once per view, using whatever controller is present at this point.
        chatController?.let {
            bindChatButton(it)
        }
        val appVersion = "Veloria ${requireContext().getString(StringResources.help__version, "3.0.7", "78")}"
        binding.appVersionText.text = appVersion
        binding.howItWorksText.setOnClickListener { openHowItWorks() }
        binding.legalText.setOnClickListener { openLegal() }

        binding.otherCitiesText.setOnClickListener { openOtherCities() }
        bindFaq()
        // The parking rules row is hidden unconditionally on every view creation.
        hideParkingRules()
    }

    /**
     * Runs for every new view state; the field is written during this call, so a later chat click
     * uses the most recently rendered state.
     */
    override fun renderState(viewState: HelpViewState) {
        renderCustomerService(viewState.customerServiceData)
        renderCurrentRental(viewState.currentRental)
        currentRental = viewState.currentRental
        // Re-evaluated on each render, so the row can appear or disappear between states.
        binding.otherCitiesText.visibility = if (viewState.otherCitiesAvailable) View.VISIBLE else View.GONE
    }

    override fun createPresenter(): HelpPresenter {
        return presenter.get()
    }

    private fun bindChatButton(chatController: StateCallback) {
        binding.chatCustomerServiceItem.container.run {
            visibility = View.VISIBLE
            // Reads the field at click time rather than at bind time, so the chat button follows
            // later renders without being rebound.
            setOnClickListener {
                chatController.onStateChanged(requireActivity(), currentRental.toRentalState())
            }
        }
    }

    private fun openHowItWorks() {
        SlideDeckActivity.launchHowItWorks(requireContext())
    }

    private fun openLegal() {
        replaceFragmentIfSafe(ViewIds.fragmentContainer, LegalFragment.factory.create())
    }

    private fun openOtherCities() {
        replaceFragmentIfSafe(ViewIds.fragmentContainer, SystemsFragment.create())
    }

    private fun openTripDetails(trip: Trip) {
        TripsActivity.start(requireContext(), LaunchableScreens.TripDetails(trip), Intent(requireContext(), HelpActivity::class.java))
    }

    private fun bindFaq() {
        val faqLink = getString(StringResources.url__faq_optional)
        // With a blank FAQ url the row gets no listener and no visibility change, so it keeps the
        // visibility set by the layout.
        if (faqLink.isBlank()) {
            return
        }

        binding.faqText.run {
            visibility = View.VISIBLE
            setOnClickListener {
                // Reads the url resource again at click time; it is the same resource already
                // checked for blankness above.
                requireContext().openCustomTab(getString(StringResources.url__faq_optional), CloseIconType.BACK_ARROW)
            }
        }
    }

    private fun hideParkingRules() {
        binding.parkingRulesText.visibility = View.GONE
    }

    private fun renderCustomerService(customerServiceData: CustomerServiceData) {
        binding.callCustomerServiceItem.run {
            // Multiple and Single both show the row, but only Single also shows a number. A value
            // that is neither of these nor Empty leaves the row as it was.
            if (customerServiceData is CustomerServiceData.Multiple || customerServiceData is CustomerServiceData.Single) {
                container.visibility = View.VISIBLE
                if (customerServiceData is CustomerServiceData.Single) {
                    customerServiceNumberText.apply {
                        visibility = View.VISIBLE
                        text = customerServiceData.phoneNumber
                    }
                } else {
                    customerServiceNumberText.visibility = View.GONE
                }
                // The dialer receives the whole data object, so a Multiple value is passed through
                // unchanged.
                container.setOnClickListener { customerServiceDialer.dial(customerServiceData) }
            } else if (customerServiceData == CustomerServiceData.Empty) {
                container.visibility = View.GONE
            }
        }
    }

    private fun renderCurrentRental(currentRental: HelpState) {
        when (currentRental) {
            is HelpState.RentalInProgress -> {
                // requireNotNull throws if toProblemContext returns null, so each non-empty state
                // has to map to a problem context, or rendering crashes.
                bindRentalCard(
                    titleRes = StringResources.help__table_group__active_rental,
                    mapUrl = staticMapUrlProvider.buildStaticMapUrl(requireContext(), currentRental.currentRental.vehiclePosition),
                    cardKind = RentalCardKind.CURRENT_RENTAL,
                    problemContext = requireNotNull(currentRental.toProblemContext())
                )
                // Only active rentals start the countdown and set the start date; the other card
                // kinds leave the current-rental block hidden.
                bindCurrentRental(currentRental.currentRental)
            }
            is HelpState.ReservationInProgress -> {
                // Reservations use NONE, so both info blocks are hidden, and with no listener the
                // card is not clickable; only the title, map and report button remain.
                bindRentalCard(
                    titleRes = StringResources.help__table_group__active_reservation,
                    mapUrl = staticMapUrlProvider.buildStaticMapUrl(requireContext(), currentRental.vehiclePosition),
                    cardKind = RentalCardKind.NONE,
                    problemContext = requireNotNull(currentRental.toProblemContext())
                )
            }
            is HelpState.FinishedRental -> {
                val startPoint = currentRental.lastTrip.firstPoint
                val endPoint = currentRental.lastTrip.lastPoint
                // The map is built only when the trip has both a first and a last point; a trip
                // with just a start point gets null, so the map image is hidden.
                bindRentalCard(
                    titleRes = StringResources.help__table_group__last_trip,
                    mapUrl = if (startPoint != null && endPoint != null) {
                        staticMapUrlProvider.buildStaticMapUrl(requireContext(), startPoint, endPoint)
                    } else {
                        null
                    },
                    cardKind = RentalCardKind.LAST_RENTAL,
                    onClickListener = View.OnClickListener { openTripDetails(currentRental.lastTrip) },
                    problemContext = requireNotNull(currentRental.toProblemContext())
                )
                binding.lastRentalItem.lastRentalInfo.bindTrip(currentRental.lastTrip)
            }
            HelpState.Empty -> {
                // Empty hides the whole panel; listeners and images from an earlier card stay on
                // the hidden views.
                binding.lastRentalPanel.visibility = View.GONE
            }
        }
    }

    private fun bindRentalCard(
        @StringRes titleRes: Int,
        mapUrl: String?,
        cardKind: RentalCardKind,
        onClickListener: View.OnClickListener? = null,
        problemContext: ProblemContext
    ) {
        binding.lastRentalPanel.visibility = View.VISIBLE
        binding.rentalTypeText.text = getString(titleRes)
        showStaticMap(mapUrl)
        applyCardKind(cardKind)
        // Without a listener the card is only made non-clickable; a listener from an earlier
        // FinishedRental render stays attached, but touches no longer trigger it.
        if (onClickListener == null) {
            binding.lastRentalItem.root.isClickable = false
        } else {
            // setOnClickListener also makes the view clickable again, which undoes an earlier
            // isClickable = false.
            binding.lastRentalItem.root.setOnClickListener(onClickListener)
        }
        // Rebound on every card render, so the report button always opens with the context of the
        // state shown.
        binding.reportProblem.setOnClickListener { ReportProblemActivity.start(requireContext(), problemContext) }
    }

    /**
     * Receives null for a FinishedRental whose trip is missing an endpoint; every other card
     * passes a built url.
     */
    private fun showStaticMap(mapUrl: String?) {
        val map = binding.lastRentalItem.remoteMapImage
        if (mapUrl == null) {
            map.visibility = View.GONE
            map.clearImage()
        } else {
            map.visibility = View.VISIBLE
            map.loadUrl(mapUrl)
        }
    }

    private fun applyCardKind(cardKind: RentalCardKind) {
        // At most one of the two info blocks is visible: LAST_RENTAL shows the trip summary,
        // CURRENT_RENTAL shows the timer block, and NONE hides both.
        val (lastTripVisibility, currentTripVisibility) = when (cardKind) {
            RentalCardKind.NONE -> View.GONE to View.GONE
            RentalCardKind.LAST_RENTAL -> View.VISIBLE to View.GONE
            RentalCardKind.CURRENT_RENTAL -> View.GONE to View.VISIBLE
        }
        binding.lastRentalItem.apply {
            lastRentalInfo.root.visibility = lastTripVisibility
            currentRentalInfo.root.visibility = currentTripVisibility
        }
    }

    private fun bindCurrentRental(currentRental: CurrentRental) {
        binding.lastRentalItem.currentRentalInfo.apply {
            // The timer is restarted on every render from the duration, the flavor's default timer
            // and the measurement time carried in the current state.
            minutesTextLayout.rentalTimer.startCountdownFrom(
                currentRental.duration,
                flavorConfig.defaultTimer,
                currentRental.systemMillisTimeOfMeasure
            )
            currentRentalDateText.text = currentRental.startedAt.format(dateTimeFormatter)
        }
    }

    /**
     * Chooses which info block applyCardKind shows inside the card.
     */
    private enum class RentalCardKind {
        LAST_RENTAL, CURRENT_RENTAL, NONE
    }

    companion object {
        fun newInstance(): HelpFragment {
            return HelpFragment()
        }


        /**
         * Needs no fragment instance; it only opens the navigator with the given view's context.
         */
        fun showSlideDeck(navigator: SlideDeckNavigator, view: View) {
            openSlideDeck(navigator, view)
        }

        private fun openSlideDeck(
            navigator: SlideDeckNavigator,
            view: View
        ) {
            navigator.open(view.context)
        }
    }
}

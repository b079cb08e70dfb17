/*
 * Shows one trip's details: a static route map, the trip summary, addresses, a price breakdown,
 * the vehicle image and support actions. The presenter is created with the trip from the
 * navigation arguments and pushes a TripDetailsViewState into render. Render binds the basic trip,
 * then the detailed info, then the progress state, then the customer call button. Retry taps on
 * the error snackbar go back to the presenter through the subject that retryClicks exposes. The
 * map image is only rebuilt when its computed URL differs from the last one applied.
 */
package com.quavedor.feature.trips.tripdetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import activity.InjectedMvpFragment
import app.resources.applyScrimColor
import app.rental.state.RentalState
import app.rental.state.StateCallback
import com.quavedor.R
import app.binding2.TripDetailsBinding
import com.quavedor.feature.reportproblem.ProblemContext
import com.quavedor.feature.reportproblem.ReportProblemActivity
import com.quavedor.feature.trips.Trip
import com.google.android.material.snackbar.Snackbar
import app.service.di.FlavorConfig
import app.extensions.StaticMapUrlProvider
import app.extensions.asAppCompatActivity
import app.extensions.dialPhone
import app.extensions.fragmentViewBinding
import extensions.setTextRes
import app.extensions.showSnackbarIndefinite
import javax.inject.Provider
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import app.tripdetail.NameValueAdapter
import app.tripdetail.TripDetailItemsFactory
import recycler.requireAdapter
import navigation.setupActionBar
import trip.details.TripDetailsFragmentArgs
import trip.details.TripDetailsView
import trips.bindTrip

class TripDetailsFragment : InjectedMvpFragment<TripDetailsView, TripDetailsPresenter>(), TripDetailsView {

    // ===== DEPENDENCIES =====

    @Inject lateinit var presenter: Provider<TripDetailsPresenter>

    @Inject lateinit var flavorConfig: FlavorConfig

    @Inject lateinit var staticMapUrlProvider: StaticMapUrlProvider

    /**
     * Read only in onViewCreated, so it must be assigned before the view is created for the chat
     * button to be shown and wired.
     */
    var chatController: StateCallback? = null

    // ===== STATE =====

    private var snackbar: Snackbar? = null

    // Url of the map currently shown; the map is only reloaded when it changes
    private var lastMapUrl: String? = ""

    // ===== VIEW BINDING =====

    private val binding: TripDetailsBinding by fragmentViewBinding({ view: View ->
        TripDetailsBinding.bind(view)
    })

    // ===== ARGUMENTS =====

    private val args by navArgs<TripDetailsFragmentArgs>()

    private val trip: Trip
        get() = args.trip

    /**
     * A PublishSubject does not replay, so only taps made while the presenter is subscribed reach
     * it.
     */
    private val retrySubject: PublishSubject<Unit> = PublishSubject.create()

    // ===== OVERRIDES =====
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_trip_details, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The up action is delegated to the host activity. If the host is not an
        // AppCompatActivity, the safe call does nothing.
        binding.toolbar.setupActionBar(findNavController()) {
            asAppCompatActivity()?.onSupportNavigateUp()
        }
        binding.collapsingToolbar.applyScrimColor(binding.toolbar)
        chatController?.let {
            bindChatButton(it)
        }
        // The adapter is installed once here because bindPriceBreakdown fetches it with
        // requireAdapter and only swaps its items.
        binding.priceBreakdownRecycler.adapter = NameValueAdapter()
    }

    override fun createPresenter(): TripDetailsPresenter {
        // The trip is set on the presenter before it is handed back, so the presenter has it from
        // its first use.
        return presenter.get().also { it.trip = trip }
    }

    override fun retryClicks(): PublishSubject<Unit> = retrySubject


    // ===== PRIVATE FUNCTIONS =====

    private fun bindTripDetails(trip: Trip) {
        val firstPoint = trip.firstPoint
        val lastPoint = trip.lastPoint
        // The URL is built only when both points exist. For example, a trip with a first point but
        // no last point gives null, which means no map.
        val mapUrl = firstPoint?.let {
            lastPoint?.let {
                staticMapUrlProvider.buildStaticMapUrl(requireContext(), firstPoint, lastPoint)
            }
        }
        // Without this check the map image would be reloaded and the app bar re-expanded on every
        // render of the same trip.
        if (lastMapUrl != mapUrl) {
            updateMap(trip)
            lastMapUrl = mapUrl
        }
        binding.tripSimpleLayout.bindTrip(trip)

        // The listener is replaced on each bind and captures the trip passed to this call.
        binding.reportProblem.setOnClickListener {
            val problemContext = ProblemContext.Trip(
                    tripId = trip.id,
                    systemId = trip.systemId
            )
            ReportProblemActivity.start(requireContext(), problemContext)
        }
    }

    private fun bindDetails(details: TripDetailsWithAddresses) {
        binding.tripDetailsStartEndLicensePlate.apply {
            details.run {
                // The details section stays hidden until the first detailed info arrives.
                binding.detailsLayout.isVisible = true

                // Both addresses are required. If either is missing, the whole start/end block is
                // hidden rather than shown half-filled.
                if (startAddress != null && endAddress != null) {
                    startAddressText.setText(startAddress)
                    endAddressText.setText(endAddress)
                    locationsLayout.isVisible = true
                } else {
                    locationsLayout.isVisible = false
                }
                addressNotice.setTextRes(R.string.trip_details__address_approximate_notice_optional)
                bindPriceBreakdown(details)
                // The image URL is null when the details carry no vehicle model.
                vehicleIdentifyingImage.bindAndShowStatic(
                        licensePlate = details.licensePlate,
                        imageUrl = details.vehicleModel?.imageKey
                )
            }
        }
    }

    private fun bindPriceBreakdown(details: TripDetailsWithAddresses) {
        val adapter = binding.priceBreakdownRecycler.requireAdapter<NameValueAdapter>()
        val items = TripDetailItemsFactory.buildItems(
                context = requireContext(),
                pricePerMinute = details.pricePerMinute,
                billedDuration = details.billableDuration,
                privateFleetName = details.privateFleetName,
                duration = details.duration,
                basePrice = details.basePrice,
                discounts = details.discountBreakdown,
                total = details.price,
                subscriptionName = details.subscriptionTitle,
                pricingText = details.pricingDescription
        )
        // Each bind replaces the adapter's entire item list with a freshly built one.
        adapter.items = items
    }

    /**
     * ERROR opens an indefinite snackbar and IDLE dismisses it. IN_PROGRESS only shows the
     * progress bar and leaves any snackbar already on screen.
     */
    private fun bindLoadState(state: TripDetailsViewState.ProgressState) {
        when (state) {
            TripDetailsViewState.ProgressState.IN_PROGRESS -> {
                setProgressVisible(true)
            }
            TripDetailsViewState.ProgressState.ERROR -> {
                setProgressVisible(false)
                showUnknownError()
            }
            TripDetailsViewState.ProgressState.IDLE -> {
                setProgressVisible(false)
                dismissSnackbar()
            }
        }
    }

    private fun bindChatButton(controller: StateCallback) {
        binding.customerChatTripDetails.container.apply {
            isVisible = true
            setOnClickListener {
                // On a tap, the controller receives the activity and a PastRental state carrying
                // this trip's id and system id.
                controller.onStateChanged(
                        requireActivity(),
                        RentalState.PastRental(
                                trip.id,
                                trip.systemId
                        )
                )
            }
        }
    }


    private fun bindCustomerCall(customerServicePhoneNumber: String?) {
        binding.customerCallTripDetails.run {
            // A null number hides the whole call container. Otherwise the number is shown, and
            // tapping the container dials it.
            customerServicePhoneNumber?.let {
                container.isVisible = true
                customerServiceNumberText.isVisible = true
                customerServiceNumberText.setText(customerServicePhoneNumber)
                container.setOnClickListener {
                    requireContext().dialPhone(customerServicePhoneNumber)
                }
            } ?: run { container.isVisible = false }
        }
    }

    private fun setProgressVisible(visible: Boolean) {
        binding.run {
            if (visible) {
                progressBar.show()
            } else {
                progressBar.hide()
            }
        }
    }

    private fun showUnknownError() {
        // The reference is kept so that a later IDLE state can dismiss this snackbar.
        snackbar = showSnackbarIndefinite(R.string.alert__unknown_error__message) {
            setAction(getString(R.string.action__retry)) { retry() }
        }
    }


    /**
     * Recomputes the same URL as bindTripDetails. With no URL, the app bar collapses without
     * animation, nested scrolling is turned off so the map can't be scrolled back into view, and
     * the image is cleared. With a URL, the app bar expands and the image loads.
     */
    private fun updateMap(trip: Trip) {
        binding.apply {
            val firstPoint = trip.firstPoint
            val lastPoint = trip.lastPoint
            val mapUrl = firstPoint?.let {
                lastPoint?.let {
                    staticMapUrlProvider.buildStaticMapUrl(requireContext(), firstPoint, lastPoint)
                }
            }
            if (mapUrl == null) {
                appBar.setExpanded(false, false)
                nestedScrollView.isNestedScrollingEnabled = false
                mapImage.clearImage()
            } else {
                appBar.setExpanded(true, false)
                nestedScrollView.isNestedScrollingEnabled = true
                mapImage.loadUrl(mapUrl)
            }
        }
    }

    private fun retry() {
        // Emits a retry signal to whoever subscribed through retryClicks.
        retrySubject.onNext(Unit)
    }

    private fun dismissSnackbar() {
        snackbar?.dismiss()
    }

    override fun render(viewState: TripDetailsViewState) {
        viewState.run {
            // Null parts of the state are skipped, so content bound by an earlier render stays on
            // screen. The progress state and the call button are applied on every render.
            basicTripInfo?.let(::bindTripDetails)
            detailedTripInfo?.let(::bindDetails)
            bindLoadState(progressState)
            bindCustomerCall(customerServicePhoneNumber)
        }
    }

    companion object
}

/*
 * Shows a selected hub in a bottom sheet. setHubData fills in the name, info link, vehicle list,
 * address and walking route, and half-expands the sheet when it was hidden or a different hub
 * arrives. A sheet callback, registered only while the view is attached to a window, swaps between
 * a compact head and a toolbar app bar depending on whether the sheet is fully expanded. hide()
 * hides the sheet and drops the hub id and click listener. Every BottomSheetBehavior.from(this)
 * call requires this view's layout params to carry a BottomSheetBehavior inside a
 * CoordinatorLayout.
 */
package com.quavedor.feature.map.rental.views.hubselected

import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import app.binding2.HubDetailsBottomSheetBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HALF_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HIDDEN
import app.di.AppLanguageApiCodeProvider
import duration.format.ShortMinutesDurationFormatter
import app.extensions.viewGroupBinding
import app.zones.HubFeatureSetup
import app.di.cache.ValueFormatter
import app.account2.HubPaneData
import app.account2.VehicleAdapter
import app.account2.HubVehicle
import app.map.style.toDuration
import org.threeten.bp.Duration

class HubBottomSheetView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet
) : LinearLayoutCompat(context, attrs) {

    private val binding: HubDetailsBottomSheetBinding by viewGroupBinding(HubDetailsBottomSheetBinding::inflate)
    private var vehicleClickListener: ((HubVehicle) -> Unit)? = null
    /**
     * The lambda reads vehicleClickListener at click time, so a new or cleared listener takes
     * effect without rebuilding the adapter; after hide() a click does nothing.
     */
    private val adapter by lazy { VehicleAdapter { vehicleClickListener?.invoke(it) } }
    private val distanceFormatter = ShortMinutesDurationFormatter
    /**
     * -1 marks "no hub shown"; setHubData compares against it to decide whether to half-expand.
     */
    private var hubId = -1L

    init {
        orientation = VERTICAL
        // Disabling parent-hierarchy animation keeps visibility changes animated inside each
        // container only, without animating the sheet's own bounds.
        layoutTransition = LayoutTransition().apply {
            setAnimateParentHierarchy(false)
        }

        binding.headContainer.layoutTransition = LayoutTransition().apply {
            setAnimateParentHierarchy(false)
        }

        binding.scrollableContent.layoutTransition = LayoutTransition().apply {
            setAnimateParentHierarchy(false)
        }

        // Returning from expanded to half-expanded makes the callback bring the head container
        // back.
        binding.toolbar.setNavigationOnClickListener {
            BottomSheetBehavior.from(this).setState(STATE_HALF_EXPANDED)
        }
    }

    private fun setDistanceAndDuration(distance: Double, duration: Duration) {
        // The distance is truncated, not rounded, before formatting: 1234.9 becomes 1234.
        binding.walkingDistanceText.text = ValueFormatter.format(context, distance.toInt())
        binding.walkingDistanceTimeText.text = distanceFormatter.format(context, duration)
    }

    private val bottomSheetCallback by lazy {
        object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit

            /**
             * Every state other than expanded, including dragging and settling, shows the head, so
             * it reappears as soon as the user starts dragging down.
             */
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == STATE_EXPANDED) {
                    showHubDetails()
                } else {
                    showVehicleList()
                }
            }

        }
    }

    private fun showVehicleList() {
        binding.appBar.visibility = GONE
        binding.headContainer.visibility = VISIBLE
    }

    private fun showHubDetails() {
        binding.appBar.visibility = VISIBLE
        binding.headContainer.visibility = GONE
    }

    fun hide() {
        val bottomSheetBehavior = BottomSheetBehavior.from(this)
        bottomSheetBehavior.setState(STATE_HIDDEN)
        // Resetting the id makes the next setHubData half-expand again, even for the same hub.
        hubId = -1L

        vehicleClickListener = null
    }

    fun setHubData(
        hubPaneData: HubPaneData,
        hubFeatureSetup: HubFeatureSetup,
        languageApiCodeProvider: AppLanguageApiCodeProvider,
        vehicleClickListener: ((HubVehicle) -> Unit)
    ) {
        this.vehicleClickListener = vehicleClickListener
        binding.hubInfoItem.setupForUrl(hubFeatureSetup.hubInfoLink?.invoke(languageApiCodeProvider.locale, hubPaneData.hub))
        binding.hubName.text = hubPaneData.hub.name
        binding.toolbar.title = hubPaneData.hub.name

        // Loading and empty states for vehicles
        val vehicles = hubPaneData.vehicles
        // A null list means vehicles are still loading. The adapter is detached and emptied so no
        // stale vehicles from a previous hub remain.
        if (vehicles == null) {
            binding.loadingVehiclesState.visibility = VISIBLE
            binding.recyclerView.adapter = null
            binding.emptyHubState.visibility = GONE

            adapter.vehicles = emptyList()
        }
        else if (vehicles.isEmpty()) {
            binding.loadingVehiclesState.visibility = GONE
            binding.recyclerView.adapter = null
            binding.emptyHubState.visibility = VISIBLE

            adapter.vehicles = emptyList()
        } else {
            binding.loadingVehiclesState.visibility = GONE
            adapter.vehicles = vehicles
            // Skips reattaching when the adapter is already set, so an update only replaces the
            // list.
            if (binding.recyclerView.adapter != adapter)
                binding.recyclerView.adapter = adapter
            binding.emptyHubState.visibility = GONE
        }

        // Location and walking distance
        if (hubPaneData.address == null)
            binding.locationLayout.visibility = GONE
        else {
            binding.locationLayout.visibility = VISIBLE
            binding.locationText.text = hubPaneData.address
        }
        val distance = hubPaneData.route?.distance()
        val duration = hubPaneData.route?.toDuration()
        if (distance != null && duration != null) {
            binding.walkingDistanceLayout.visibility = VISIBLE
            setDistanceAndDuration(distance, duration)
        } else {
            binding.walkingDistanceLayout.visibility = GONE
        }

        // Half-expand when the sheet is hidden or another hub is shown
        val bottomSheetBehavior = BottomSheetBehavior.from(this)
        // If the same hub is refreshed while expanded, the sheet stays where it is. A different
        // id, or a hidden sheet, moves it to half-expanded and records the new id.
        if (bottomSheetBehavior.state == STATE_HIDDEN || hubId != hubPaneData.hub.id) {
            bottomSheetBehavior.setState(STATE_HALF_EXPANDED)
            hubId = hubPaneData.hub.id
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // bottomSheetCallback is lazy, so the same instance is added here and removed on detach.
        BottomSheetBehavior.from(this).addBottomSheetCallback(bottomSheetCallback)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        BottomSheetBehavior.from(this).removeBottomSheetCallback(bottomSheetCallback)
    }

}

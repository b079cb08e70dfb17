/*
 * Shows one selected vehicle, either as a bottom sheet or as a plain view, depending on its
 * CoordinatorLayout behavior. What is seen depends on vehiclePaneData, forceHidden and
 * rentalDataMode. updateSheet turns the first two into a sheet state. The mode picks the visible
 * button group and is re-applied to the binding on every bind. Actions are kept as given and
 * re-derived whenever actionsEnabled changes.
 */
package com.quavedor.feature.map.rental.views.vehicleselected

import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager
import app.extensions.viewGroupBinding
import app.map.contracts.RentalPaymentOption
import app.di.StringResources
import app.di.cache.ValueFormatter
import app.map.style.toDuration
import duration.format.ShortMinutesDurationFormatter
import incentive.idleVehicleExplanation
import app.di.rental2.VehiclePaneData
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.threeten.bp.Duration
import services.VehicleActionAdapter
import services.VehicleActionAvailability

/**
 * The map's vehicle pane: a bottom sheet under the map showing the selected vehicle (model, address) and the
 * actions it offers. It is hidden while nothing is selected and while the hub sheet forces it away.
 */
class VehiclePane @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    /** What the pane shows the vehicle for: browsing (with the reservation period offered), a reservation or a ride. */
    sealed class RentalDataMode {
        data class Browsing(val reservationDuration: Duration?) : RentalDataMode()
        data class Reserved(val reservationId: String, val from: String) : RentalDataMode()
        data class ActiveRide(val rentalId: String, val from: String) : RentalDataMode()
        data class PausedRide(val rentalId: String, val from: String) : RentalDataMode()
    }

    /**
     * Only setRentalDataMode changes it. bindDetailRows re-applies it so a new vehicle's rows
     * follow the current mode.
     */
    var rentalDataMode: RentalDataMode = RentalDataMode.Browsing(null)
        private set

    /** The vehicle shown, or null while the pane is empty. */
    var vehiclePaneData: VehiclePaneData? = null
        private set

    /**
     * Read only by updateSheet, which shows the pane only when data is bound and this flag is
     * false.
     */
    private var forceHidden = false
    private var actionsEnabled = true
    /**
     * Kept without the enabled override, so turning actions back on restores each action's own
     * isEnabled.
     */
    private var actions: List<VehicleActionAvailability> = emptyList()

    private val titleText = TextView(context)
    private val addressText = TextView(context)
    private val permissionNotice = Button(context)
    /** The running rental's actions; a tap runs the action through the hosting MainMapFragment. */
    private val actionAdapter = VehicleActionAdapter(MapConfigurationListener(this))
    private val actionsContainer = RecyclerView(context).apply {
        layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        adapter = actionAdapter
    }

    /** The pane's layout (fragment_map_vehicle_pane) below the views above: details, pricing, passes, the mode's buttons. */
    val binding by viewGroupBinding(FragmentMapVehiclePaneInflater)

    /**
     * Kotlin runs initializers and init blocks in source order. vehicleDetailsLayoutTransition and
     * sheetCallback are declared below, so they are still unset while this block runs.
     */
    init {
        orientation = VERTICAL
        permissionNotice.visibility = View.GONE
        addView(titleText)
        addView(addressText)
        addView(actionsContainer)
        addView(permissionNotice)
        binding.pricingRow.visibilityChangeListener = DetailsVisibilityListener(this)
        binding.contractsChip.visibilityChangeListener = PanelVisibilityListener(binding, this)
    }

    /** The details' own layout animation, on only while the pane's transition runs (PaneTransitionFactory). */
    val vehicleDetailsLayoutTransition = LayoutTransition()

    private val sheetCallback = VehiclePaneBottomSheetCallback(this)

    /**
     * Read fresh each time, so it is null until the pane sits in a CoordinatorLayout whose params
     * carry a BottomSheetBehavior.
     */
    private val behavior: BottomSheetBehavior<*>?
        get() = ((layoutParams as? CoordinatorLayout.LayoutParams)?.behavior as? BottomSheetBehavior<*>)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registration and the first sheet sync wait for attach because the behavior exists only
        // then. Data bound earlier is shown here.
        behavior?.addBottomSheetCallback(sheetCallback)
        updateSheet()
    }

    fun setRentalDataMode(mode: RentalDataMode) {
        rentalDataMode = mode
        // The index must match the order of getButtonGroups(). For example, PausedRide gives 3, so
        // group 3 becomes VISIBLE and groups 0 to 2 become GONE.
        val shown = when (mode) {
            is RentalDataMode.Browsing -> 0
            is RentalDataMode.Reserved -> 1
            is RentalDataMode.ActiveRide -> 2
            is RentalDataMode.PausedRide -> 3
        }
        binding.getButtonGroups().forEachIndexed { index, group -> group.root.visibility = if (index == shown) View.VISIBLE else View.GONE }
        // With no vehicle bound the pricing is null, so the subscription flag is false.
        binding.applyRentalMode(mode, vehiclePaneData?.pricing is RentalPaymentOption.Subscription)
    }

    /** Collapsed, the pane is compact: the rules and problem-report buttons give way, with the pane's transition. */
    fun setCompactMode(compact: Boolean) {
        // Must start before the visibility changes, so the transition records the old layout and
        // animates to the new one.
        TransitionManager.beginDelayedTransition(this, PaneTransitionFactory(this).invoke())
        val visibility = if (compact) View.GONE else View.VISIBLE
        listOf(binding.parkingRulesButton, binding.ridingRulesButton, binding.reportProblemButton).forEach { it.visibility = visibility }
    }

    fun bindVehiclePaneData(data: VehiclePaneData) {
        vehiclePaneData = data
        // Falls back to the vehicle id when the model or its name is null.
        titleText.text = data.vehicleModel?.name ?: data.id
        addressText.text = data.address.orEmpty()
        // A null or blank address hides the line. orEmpty keeps the text non-null.
        addressText.visibility = if (data.address.isNullOrBlank()) View.GONE else View.VISIBLE
        binding.pricingRow.setPricing(data.pricing)
        bindDetailRows(data)
        // When shown, the sheet is set to collapsed, so binding a new vehicle also collapses an
        // expanded sheet.
        updateSheet()
    }

    /**
     * The vehicle's rows below its name: plate (text and image), range, walking distance and time of the route,
     * idle-vehicle incentive; RentalPaneLayouts then shows the rows that have a text in the pane's mode.
     */
    private fun bindDetailRows(data: VehiclePaneData) {
        val plate = data.licensePlate.getOrNull()
        // With no plate, the id is shown instead and the image gets a null plate.
        binding.vehicleIdentifier.licensePlateOrIdText.text = plate?.number ?: data.id
        binding.vehicleIdentifyingImage.bindAndStart(plate, data.vehicleModel?.imageKey)
        // A missing range or route leaves that text null. For example, with no route both walking
        // texts are cleared.
        binding.rangeLayout.rangeText.text = data.rangeInMeters.getOrNull()
            ?.let { context.getString(StringResources.vehicle__range, ValueFormatter.format(context, it)) }
        binding.walkingDistance.walkingDistanceText.text = data.route?.let { ValueFormatter.format(context, it.distance().toInt()) }
        binding.walkingDistance.walkingDistanceTimeText.text = data.route?.let { ShortMinutesDurationFormatter.format(context, it.toDuration()) }
        val incentive = data.idleIncentive
        binding.incentiveChip.text = incentive?.discount?.description
        binding.incentiveInfoText.text = incentive?.idleVehicleExplanation(context)
        binding.incentiveGroup.visibility = if (incentive == null) View.GONE else View.VISIBLE
        binding.applyRentalMode(rentalDataMode, data.pricing is RentalPaymentOption.Subscription)
    }

    /** Empties the pane and hides it. */
    fun reset() {
        // Detail rows and mode are left as they were. They are hidden with the pane, and the next
        // bind overwrites the rows.
        vehiclePaneData = null
        titleText.text = null
        addressText.text = null
        binding.pricingRow.setPricing(null)
        updateSheet()
    }

    /** While forced, the pane stays hidden whatever it shows (the hub sheet takes its place). */
    fun setForceHide(forceHide: Boolean) {
        forceHidden = forceHide
        updateSheet()
    }

    fun showPermissionNotice(onClick: (View) -> Unit) {
        permissionNotice.setOnClickListener(onClick)
        permissionNotice.visibility = View.VISIBLE
    }

    fun hidePermissionNotice() {
        permissionNotice.setOnClickListener(null)
        permissionNotice.visibility = View.GONE
    }

    fun setupAvailableActions(availableActions: List<VehicleActionAvailability>?) {
        actions = availableActions.orEmpty()
        // A null list counts as empty. Each action's flag becomes actionsEnabled AND its own, so
        // an action that is disabled by itself stays disabled even while actions are enabled.
        actionAdapter.submitList(actions.map { it.copy(isEnabled = actionsEnabled && it.isEnabled) })
    }

    /** While an action runs, every action is disabled. */
    fun setActionsEnabled(enabled: Boolean) {
        actionsEnabled = enabled
        // Re-submits the stored list so the new flag is applied to every action.
        setupAvailableActions(actions)
    }

    private fun updateSheet() {
        val show = vehiclePaneData != null && !forceHidden
        val sheet = behavior
        // Without a bottom sheet behavior, the pane falls back to plain visibility.
        if (sheet == null) {
            visibility = if (show) View.VISIBLE else View.GONE
            return
        }
        // STATE_HIDDEN takes effect only on a hideable sheet, so this is set before the state.
        sheet.isHideable = true
        sheet.state = if (show) BottomSheetBehavior.STATE_COLLAPSED else BottomSheetBehavior.STATE_HIDDEN
    }
}

/*
 * Stacks a vehicle image and a license plate view in one layout, and uses `ViewCycler` to show
 * them one at a time, either switching by itself or when clicked. The `init` block reads XML
 * attributes that set the first slot shown, click switching, the cycler's short first delay and
 * several margins. `bindContent` fills in both views, hides the plate when needed, shows the first
 * slot again and turns click switching on only when more than one child is visible. `bindAndStart`
 * or `bindAndShowStatic` then starts cycling or shows a single page. Whether the view is clickable
 * also decides if the ripple foreground is set.
 */
package com.quavedor.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.core.view.setMargins
import app.resources.ViewCycler
import app.binding2.VehicleIdentifyingBinding
import app.extensions.viewGroupBinding
import app.service.di.FlavorConfig
import kotlin.properties.Delegates
import licenseplate.LicensePlate
import res.R
import androidx.core.content.ContextCompat

class VehicleIdentifyingImage(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs) {

    /**
     * The binding inflates into this layout, so its views are direct children, and the index
     * properties below depend on that.
     */
    private val binding by viewGroupBinding { layoutInflater, parent -> VehicleIdentifyingBinding.inflate(layoutInflater, parent) }

    /**
     * Only a change to `false` does anything here: it makes the view non-clickable. A change to
     * `true` does not add a listener; `bindContent` decides that later.
     */
    private var enableSwitchOnClick by Delegates.observable(true) { _, _, newVal ->
        if (!newVal) {
            applySwitchOnClick(false)
        }
    }

    var firstView = ImageSlot.VEHICLE_IMAGE
        private set

    /**
     * This is recomputed on every read by scanning the children. It is -1 if the view is not a
     * direct child.
     */
    private val licensePlateViewIndex: Int
        get() = children.toList().indexOf(binding.licensePlateView)
    private val vehicleViewIndex: Int
        get() = children.toList().indexOf(binding.vehicleImage)
    val firstViewIndex: Int
        get() = when (firstView) {
            VehicleIdentifyingImage.ImageSlot.LICENSE_PLATE -> {
                licensePlateViewIndex
            }
            VehicleIdentifyingImage.ImageSlot.VEHICLE_IMAGE -> {
                vehicleViewIndex
            }
        }

    private fun applyFirstView() {
        showView(firstView)
    }

    /**
     * Property initializers and `init` run in the order they are declared. `viewSwitcher` must
     * stay above the `init` block, because `readAttributes` uses it.
     */
    private val viewSwitcher = ViewCycler(this)

    init {
        readAttributes(attrs)
    }

    fun setVehicleImageMargins(
        start: Int? = null,
        top: Int? = null,
        end: Int? = null,
        bottom: Int? = null
    ) {
        with(binding.vehicleImage) {
            // The cast assumes the image's layout params support margins; any other kind throws.
            val params = layoutParams as MarginLayoutParams
            start?.let(params::setMarginStart)
            top?.let { params.topMargin = it }
            end?.let(params::setMarginEnd)
            bottom?.let { params.bottomMargin = it }
            // Assigning the params back makes the margin change apply in the next layout pass.
            layoutParams = params
        }
    }

    private fun handleSwitchClick(v: View) {
        // A manual click stops automatic cycling first, so a timed switch cannot override what the
        // user chose, and then asks the cycler for a fast page change.
        if (viewSwitcher.isRunning())
            viewSwitcher.stopCycling()
        viewSwitcher.showPage(fast = true)
    }

    private fun showView(view: ImageSlot) {
        when (view) {
            ImageSlot.LICENSE_PLATE -> {
                viewSwitcher.showOnlyPage(licensePlateViewIndex)
            }
            ImageSlot.VEHICLE_IMAGE -> {
                viewSwitcher.showOnlyPage(vehicleViewIndex)
            }
        }
    }

    private fun applySwitchOnClick(enabled: Boolean) {
        if (enabled) {
            // Setting a listener also makes the view clickable, so the `setClickable` override
            // below adds the ripple.
            setOnClickListener(::handleSwitchClick)
        } else {
            // Any listener set earlier stays attached, but it no longer receives clicks.
            isClickable = false
        }
    }

    private fun readAttributes(attrs: AttributeSet?) {
        attrs?.let {
            context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.vehicle_identifying_image,
                0,
                0
            )?.apply {
                // The default -1, which equals `UNKNOWN`, matches no slot, so `firstView` stays
                // `VEHICLE_IMAGE`. An attribute value of 0 selects `LICENSE_PLATE`.
                firstView = ImageSlot.fromIdentifier(getInt(R.styleable.vehicle_identifying_image_start_with, -1)) ?: firstView
                showView(firstView)
                enableSwitchOnClick = getBoolean(R.styleable.vehicle_identifying_image_switch_on_click, true)
                viewSwitcher.setShortDelay(getBoolean(R.styleable.vehicle_identifying_image_quick_first_cycle, false))

                // `hasValue` tells a missing attribute apart from an explicit 0. A missing one
                // becomes null, which leaves that margin unchanged.
                val topMargin = if (hasValue(R.styleable.vehicle_identifying_image_vehicle_image_margin_top)) {
                    getDimensionPixelSize(
                        R.styleable.vehicle_identifying_image_vehicle_image_margin_top, 0
                    )
                } else {
                    null
                }

                val startMargin = if (hasValue(R.styleable.vehicle_identifying_image_vehicle_image_margin_start)) {
                    getDimensionPixelSize(
                        R.styleable.vehicle_identifying_image_vehicle_image_margin_start, 0
                    )
                } else {
                    null
                }
                setVehicleImageMargins(
                    top = topMargin,
                    start = startMargin
                )

                if (hasValue(R.styleable.vehicle_identifying_image_license_plate_margin)) {
                    setLicensePlateMargin(
                        getDimensionPixelSize(
                            R.styleable.vehicle_identifying_image_license_plate_margin,
                            0
                        )
                    )
                }

                // The styled attributes are released only after every value has been read from
                // them.
                recycle()
            }
        }
    }

    private fun bindContent(licensePlate: LicensePlate?, imageUrl: String?) {
        binding.vehicleImage.setImageName(imageUrl)

        // Example: a non-null plate with navigation enabled still hides the plate. `INVISIBLE`
        // keeps its space in the layout, unlike `GONE`.
        val bind = !FlavorConfig.isNavigationEnabled && licensePlate != null
        if (bind) {
            binding.licensePlateView.licensePlate = licensePlate!!
            binding.licensePlateView.visibility = View.VISIBLE
        } else {
            binding.licensePlateView.visibility = View.INVISIBLE
        }
        // The first slot is shown again after each bind, so rebinding always starts from the same
        // view.
        applyFirstView()

        if (enableSwitchOnClick) {
            // Every visible child is counted. With the plate hidden only the image is visible, the
            // count is 1 and click switching is turned off.
            val activeViewCount = children.count {
                it.visibility == View.VISIBLE
            }
            applySwitchOnClick(activeViewCount > 1)
        }
    }

    fun bindAndStart(licensePlate: LicensePlate?, imageUrl: String?) {
        bindContent(licensePlate, imageUrl)
        viewSwitcher.startCycling()
    }

    fun bindAndShowStatic(licensePlate: LicensePlate?, imageUrl: String?) {
        bindContent(licensePlate, imageUrl)
        viewSwitcher.showOnlyPage()
    }

    fun stopCycling() {
        viewSwitcher.fadeOutAll()
    }

    fun setView(index: Int) {
        viewSwitcher.showOnlyPage(index)
    }

    fun showViewAt(index: Int, smoothTransition: Boolean) {
        viewSwitcher.showPage(index, smoothTransition)
    }

    /**
     * Clickable state and the ripple foreground change together, both for direct calls and for the
     * call made by `setOnClickListener`.
     */
    override fun setClickable(clickable: Boolean) {
        super.setClickable(clickable)
        foreground = if (clickable) {
            ContextCompat.getDrawable(context, R.drawable.vehicle_identifying_image_ripple)
        } else {
            null
        }
    }

    fun setLicensePlateMargin(margin: Int) {
        with(binding.licensePlateView) {
            val params = layoutParams as MarginLayoutParams
            // The same margin is applied to all four sides of the plate view.
            params.setMargins(margin)
            layoutParams = params
        }
    }

    /**
     * The identifiers are the integer values of the `start_with` attribute. `fromIdentifier`
     * returns null for any value that matches no slot.
     */
    enum class ImageSlot(private val identifier: Int) {
        LICENSE_PLATE(0),
        VEHICLE_IMAGE(1);

        companion object {
            const val UNKNOWN = -1

            fun fromIdentifier(identifier: Int): ImageSlot? {
                return values().firstOrNull { it.identifier == identifier }
            }
        }
    }
}

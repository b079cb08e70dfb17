/*
 * Shows a loading overlay while an activity is pending and hides it when idle, with 300 ms fades.
 * The presenter pushes each LoadingState into render. Transitioning cancels any running animation,
 * makes the view visible, fades it in and sets a message chosen by the activity's type. Idle fades
 * it out, and the fade-out's HideOnEndListener sets GONE when it ends, unless another animation
 * has replaced it on the view.
 */
package com.quavedor.feature.map.rental.views.loading

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AlphaAnimation
import activity.BindingMviLayout
import app.activity.ActivityState
import app.binding2.LoadingOverlayBinding
import app.di.StringResources
import app.extensions.viewGroupBinding
import app.injection.overlay.LoadingOverlayView
import app.vehicle.displayId
import javax.inject.Inject
import javax.inject.Provider
import logging.Logger

internal class LoadingOverlayViewGroup @JvmOverloads constructor(
    context: Context, attrs: AttributeSet
) : BindingMviLayout<LoadingOverlayView, LoadingOverlayPresenter, LoadingOverlayBinding>(context, attrs),
    LoadingOverlayView {

    private val bindingDelegate = viewGroupBinding(LoadingOverlayBinding::inflate)
    override val binding by bindingDelegate

    /**
     * The presenter is resolved lazily, so it is only built when createPresenter asks for it.
     */
    @Inject
    lateinit var presenter: dagger.Lazy<LoadingOverlayPresenter>

    private val fadeInAnimation: AlphaAnimation = AlphaAnimation(0f, 1f).apply {
        duration = 300
        setAnimationListener(ShowOnStartListener(this@LoadingOverlayViewGroup))
    }

    /**
     * Runs from opaque to transparent over 300 ms; its listener turns the view GONE at the end.
     */
    private val fadeOutAnimation: AlphaAnimation = AlphaAnimation(1f, 0f).apply {
        duration = 300
        setAnimationListener(HideOnEndListener(this@LoadingOverlayViewGroup))
    }

    override fun getMvpView(): LoadingOverlayView = this

    override fun createPresenter(): LoadingOverlayPresenter = presenter.get()

    override fun render(state: LoadingState) {
        when (state) {
            is LoadingState.Transitioning -> {
                showOverlay()
                // The message depends on the activity subtype; pausing and ending a rental also
                // format the vehicle's displayId and identifier into the string.
                binding.rentalProgressViewLoadingOverlay.loadingText.text =
                    when (val transitionState = state.transitionActivity) {
                        is ActivityState.StartingReservation ->
                            context.getString(StringResources.activity__reservation_starting)

                        is ActivityState.ReservationActivity.CancellingReservation ->
                            context.getString(StringResources.activity__reservation_canceling)

                        is ActivityState.ReservationActivity.StartingRental,
                        is ActivityState.StartingDirectRental,
                        is ActivityState.InstantRentalStarting,
                            ->
                            context.getString(StringResources.activity__rental_starting)

                        is ActivityState.RentalActivity.PausingRental ->
                            context.getString(
                                StringResources.activity__rental_pausing,
                                transitionState.rental.vehicle.displayId,
                                transitionState.rental.vehicle.identifier
                            )

                        is ActivityState.RentalActivity.ResumingRental ->
                            context.getString(StringResources.activity__rental_resuming)

                        is ActivityState.RentalActivity.EndingRental ->
                            context.getString(
                                StringResources.activity__rental_ending,
                                transitionState.rental.vehicle.displayId,
                                transitionState.rental.vehicle.identifier
                            )

                        else -> {
                            // Any other pending activity logs an error and shows an empty message,
                            // while the overlay itself still appears.
                            Logger.error("Unknown transition state, please provide proper string in LoadingOverlayViewGroup")
                            ""
                        }
                    }
            }

            LoadingState.Idle -> hideOverlay()
        }
    }

    private fun showOverlay() {
        // Setting VISIBLE after the cancel keeps the overlay shown even if the cancelled
        // fade-out's end callback hid it.
        animation?.cancel()
        visibility = View.VISIBLE
        startAnimation(fadeInAnimation)
    }

    private fun hideOverlay() {
        // Visibility is left as it is here; only the fade-out's end listener sets GONE.
        animation?.cancel()
        startAnimation(fadeOutAnimation)
    }
}

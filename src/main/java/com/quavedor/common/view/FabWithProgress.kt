/*
 * A floating action button with a progress indicator over it and a finish image that flashes in
 * and out. At construction it reads XML attributes once to set the button image and tints, the
 * finish image and its tints, and the progress tint, falling back to theme colors for any that are
 * missing. Callers drive it through showProgress, hideProgress and showFinish: showing progress
 * disables the button, and showFinish plays a one-second fade in and out, then hides the finish
 * image. Click listeners and enabled state are forwarded to the inner button.
 */
package com.quavedor.common.view

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.extensions.getColorAttr
import app.extensions.viewGroupBinding
import app.res.anim.ThemeColors
import app.resources.DrawableIds
import app.resources.StyleableIds
import app.ui.sixdigit.FabWithProgressBinding

open class FabWithProgress(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    private val binding: FabWithProgressBinding by viewGroupBinding(FabWithProgressInflater)

    /**
     * Both fades run together in one AnimationSet. The fade-in takes the first 300 ms, and the
     * fade-out starts at 700 ms and ends at 1000 ms, so the image holds full opacity in between.
     */
    private val fadeInAnimation = AlphaAnimation(0f, 1f).apply {
        duration = 300
    }

    private val fadeOutAnimation = AlphaAnimation(1f, 0f).apply {
        startOffset = 700
        duration = 300
    }

    /**
     * Built lazily on the first showFinish and reused for every later one, with the listener
     * hiding the image each time the set ends.
     */
    private val animSet: AnimationSet by lazy {
        val animSet = AnimationSet(true)
        animSet.addAnimation(fadeInAnimation)
        animSet.addAnimation(fadeOutAnimation)
        animSet.setAnimationListener(FinishAnimationListener(this))

        animSet
    }

    /**
     * Adapts FabWithProgressBinding.inflate to the (LayoutInflater, ViewGroup) function type that
     * viewGroupBinding takes.
     */
    private object FabWithProgressInflater : (LayoutInflater, ViewGroup) -> FabWithProgressBinding {
        override fun invoke(inflater: LayoutInflater, parent: ViewGroup): FabWithProgressBinding {
            return FabWithProgressBinding.inflate(inflater, parent)
        }

    }

    private class FinishAnimationListener(private val progress: FabWithProgress) :
            Animation.AnimationListener {

        override fun onAnimationRepeat(animation: Animation?) {
            // intentional no-op
        }

        /**
         * showFinish made the image VISIBLE, so hiding it here stops it from staying on screen
         * after the fade-out ends.
         */
        override fun onAnimationEnd(animation: Animation) {
            progress.binding.finishImage.visibility = View.GONE
        }

        override fun onAnimationStart(animation: Animation) {
            // intentional no-op
        }
    }

    init {
        // Passing 0 as defStyleAttr means only the XML attributes and the theme supply values.
        initialize(attrs, 0)
    }

    private fun initialize(attrs: AttributeSet, defStyleAttr: Int) {
        // Read through the theme, so attribute values given as theme references are resolved.
        val typedArray = context.theme
                .obtainStyledAttributes(attrs, StyleableIds.FabWithProgress, defStyleAttr, 0)

        // Each getColor call falls back to a theme color when its attribute is not set; here an
        // unset backgroundColor gives colorSecondary.
        binding.fab.backgroundTintList =
                ColorStateList.valueOf(
                        typedArray.getColor(
                                StyleableIds.FabWithProgress_backgroundColor,
                                context.getColorAttr(ThemeColors.colorSecondary)
                        )
                )

        applyImageStyle(typedArray)
        applyFinishStyle(typedArray)
        applyProgressStyle(typedArray)

        // Recycled only after all three apply methods have read from it, because the array must
        // not be read once recycled.
        typedArray.recycle()
    }

    private fun applyProgressStyle(typedArray: TypedArray) {
        // MULTIPLY tints the indeterminate spinner drawable with the chosen color, which defaults
        // to colorSecondary.
        binding.progress.indeterminateDrawable.colorFilter = PorterDuffColorFilter(
                typedArray.getColor(
                        StyleableIds.FabWithProgress_progressColor,
                        context.getColorAttr(ThemeColors.colorSecondary)
                ),
                PorterDuff.Mode.MULTIPLY
        )
    }

    private fun applyFinishStyle(typedArray: TypedArray) {
        // Without a finishImage attribute, the finish image uses the same done icon as the
        // button's default image.
        binding.finishImage.setImageResource(
                typedArray.getResourceId(StyleableIds.FabWithProgress_finishImage, DrawableIds.ic_done_white_24dp)
        )

        binding.finishImage.imageTintList =
                ColorStateList.valueOf(
                        typedArray.getColor(
                                StyleableIds.FabWithProgress_finishImageTint,
                                context.getColorAttr(ThemeColors.colorSecondary)
                        )
                )

        // The finish image's background defaults to colorSurface, unlike the other colors in this
        // view, which default to secondary colors.
        binding.finishImage.backgroundTintList =
                ColorStateList.valueOf(
                        typedArray.getColor(
                                StyleableIds.FabWithProgress_finishBackgroundColor,
                                context.getColorAttr(ThemeColors.colorSurface)
                        )
                )
    }

    private fun applyImageStyle(typedArray: TypedArray) {
        binding.fab.setImageResource(
                typedArray.getResourceId(StyleableIds.FabWithProgress_image, DrawableIds.ic_done_white_24dp)
        )

        // The icon tint defaults to colorOnSecondary, matching the colorSecondary default
        // background.
        binding.fab.imageTintList =
                ColorStateList.valueOf(
                        typedArray.getColor(
                                StyleableIds.FabWithProgress_imageTint,
                                context.getColorAttr(ThemeColors.colorOnSecondary)
                        )
                )
    }

    fun showProgress() {
        binding.progress.visibility = View.VISIBLE
        // Setting isEnabled goes through the setEnabled override, so the inner button stops taking
        // clicks while the progress indicator shows.
        isEnabled = false
    }

    fun hideProgress() {
        binding.progress.visibility = View.GONE
        // Re-enables the button through setEnabled, undoing showProgress.
        isEnabled = true
    }

    fun showFinish() {
        binding.finishImage.visibility = View.VISIBLE
        // Starting the set restarts the fades from the beginning, and hideProgress then removes
        // the spinner and re-enables the button while the finish image plays.
        binding.finishImage.startAnimation(animSet)
        hideProgress()
    }

    override fun onDetachedFromWindow() {
        // Cancels a finish animation that is still running, so it does not continue after the view
        // leaves the window.
        binding.finishImage.animation?.cancel()
        super.onDetachedFromWindow()
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Keeps the inner button's enabled state the same as this layout's.
        binding.fab.isEnabled = enabled
    }

    override fun setOnClickListener(listener: OnClickListener?) {
        // The listener is registered on the inner button, so it reacts only to presses on the
        // button and does not fire while the button is disabled.
        binding.fab.setOnClickListener(listener)
    }

    companion object
}

/*
 * Renders a plate number made of two capital letters and one to five digits as layered drawables.
 * The Factory companion checks the number against a regex. It looks up the canton flag, letter and
 * digit drawables from the two matched groups. It returns an invalid-number or missing-resource
 * Failure when a step fails. On success it wraps the drawables in a Drawables holder, and the
 * renderer then sizes itself to the frame and draws each piece at fixed positions.
 */
package com.quavedor.licenseplate.ch.motorcycle

import android.content.Context
import android.graphics.Canvas
import android.util.Size
import licenseplate.PlateRenderer
import licenseplate.PlateRendererFactory
import platedrawables.R
import plateresources.findDrawable
import plateresources.findDrawables
import plateresources.invalidNumberError
import plateresources.loadDrawable
import plateresources.missingResourceError
import result.Result

class MotorcyclePlate private constructor(private val drawables: Drawables): PlateRenderer {

    override val size: Size = Size(drawables.frame.intrinsicWidth, drawables.frame.intrinsicHeight)

    override fun draw(canvas: Canvas) {
        // The frame is drawn first so the flags, letters and digits paint over it.
        drawDrawable(canvas, drawables.frame)
        drawDrawable(canvas, drawables.chFlag, 6, 10)
        drawDrawable(canvas, drawables.letters.first, 32, 8)
        drawDrawable(canvas, drawables.letters.second, 50, 8)
        drawDrawable(canvas, drawables.cantonFlag, 76, 10)
        drawDrawablesCentered(canvas, drawables.digits, 41, if (drawables.digits.size == 6) -2 else 0)
    }

    companion object Factory : PlateRendererFactory {
        private val regionName = "ch-motorcycle"

        /**
         * Group 1 is exactly two capital letters and group 2 is one to five digits; e.g. "ZH1234"
         * gives "ZH" and "1234", while "zh1234" and "ZH123456" do not match.
         */
        private val pattern = Regex("^([A-Z]{2})([0-9]{1,5})$")

        override val countryCode: String
            get() = regionName

        override fun createRenderer(
            number: String,
            context: Context
        ): Result<Throwable, PlateRenderer> {

            // groupValues[0] is the whole match, so indices 1 and 2 are the letter and digit
            // groups; a number with no match returns Failure at once.
            val groups = pattern.find(number)?.groupValues
                ?: return Result.Failure(invalidNumberError(number))

            // The same two-letter group selects both the canton flag and the letter images.
            val cantonFlagDrawable = groups[1].findDrawable(context, "licenseplate_ch_motorcycle_flag")
            val letters = groups[1].findDrawables(context, "licenseplate_ch_motorcycle_letter")
            val digits = groups[2].findDrawables(context, "licenseplate_ch_motorcycle_digit")

            // Any lookup that fails makes the whole plate a missing-resource Failure rather than a
            // partial render.
            return if (cantonFlagDrawable == null || letters == null || digits == null ) {
                Result.Failure(missingResourceError(number))
            } else {
                // The frame and Swiss flag are fixed resources; requireNotNull throws instead of
                // returning a Failure if either one fails to load.
                val drawables = Drawables(
                    frame = requireNotNull(context.loadDrawable(R.drawable.licenseplate_ch_motorcycle_frame)),
                    chFlag = requireNotNull(context.loadDrawable(R.drawable.licenseplate_ch_motorcycle_flag_ch)),
                    cantonFlag = cantonFlagDrawable,
                    letters = letters.first() to letters.last(),
                    digits = digits
                )

                Result.Success(MotorcyclePlate(drawables))
            }
        }
    }
}

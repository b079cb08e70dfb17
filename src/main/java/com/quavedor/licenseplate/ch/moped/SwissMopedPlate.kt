/*
 * Renders Swiss moped plates. The companion factory validates a number, loads one drawable per
 * character, and builds a renderer that paints a frame, two letters and two digit rows. A number
 * that doesn't match, or one whose character drawables can't be found, comes back as a Failure
 * result.
 */
package com.quavedor.licenseplate.ch.moped

import android.content.Context
import android.graphics.Canvas
import android.util.Size
import licenseplate.PlateRenderer
import licenseplate.PlateRendererFactory
import plateresources.findDrawables
import plateresources.invalidNumberError
import plateresources.loadDrawable
import plateresources.missingResourceError
import result.Result

class SwissMopedPlate private constructor(private val drawables: Drawables) : PlateRenderer {
  @Suppress("PrivatePropertyName")
  companion object : PlateRendererFactory {
    private val COUNTRY_ID = "ch-moped"
    /**
     * For "ZH12345" the groups are "ZH", "12" and "345"; the second row always takes the last
     * three digits, so five or six digits in total are accepted.
     */
    private val PLATE_PATTERN = Regex("^([A-Z]{2})([0-9]{2,3})([0-9]{3})$")

    override val countryCode get() = COUNTRY_ID

    override fun createRenderer(number: String, context: Context): Result<Throwable, PlateRenderer> {
      val matchResult = PLATE_PATTERN.find(number)
      if (matchResult != null) {
        val groups = matchResult.groupValues
        val canton = groups[1].findDrawables(context, "licenseplate_ch_moped_letter")
        val firstRow = groups[2].findDrawables(context, "licenseplate_ch_moped_digit")
        val secondRow = groups[3].findDrawables(context, "licenseplate_ch_moped_digit")
        return if (canton != null && firstRow != null && secondRow != null) {
          // A missing frame drawable throws instead of returning a Failure.
          val frame = requireNotNull(context.loadDrawable(R.drawable.licenseplate_ch_moped_frame))
          val drawables = Drawables(frame, canton.first() to canton.last(), firstRow, secondRow)
          Result.Success(SwissMopedPlate(drawables))
        } else {
          Result.Failure(missingResourceError(number))
        }
      } else return Result.Failure(invalidNumberError(number))
    }
  }

  /**
   * Plate bitmaps take the frame's intrinsic size.
   */
  override val size = Size(drawables.frame.intrinsicWidth, drawables.frame.intrinsicHeight)

  override fun draw(canvas: Canvas) {
    // The frame is drawn first, so the letters and digits paint over it.
    drawDrawable(canvas, drawables.frame)
    drawDrawable(canvas, drawables.letters.first, 6, 8)
    drawDrawable(canvas, drawables.letters.second, 19, 8)
    drawDrawablesCentered(canvas, drawables.firstRow, 30)
    drawDrawablesCentered(canvas, drawables.secondRow, 65)
  }
}

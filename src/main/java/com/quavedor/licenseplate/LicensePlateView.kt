/*
 * Shows a license plate as a bitmap inside an image view. Setting licensePlate triggers the
 * delegate, which hides the view for null; otherwise it strips whitespace from the number, looks
 * up a renderer factory by the plate's kind, and draws the plate onto a bitmap sized by the
 * renderer. When the kind is null, no factory is found, or the factory reports a failure, the
 * number is instead drawn as text from an inflated layout measured at 120 dp square. A color
 * attribute from the license_plate_view styleable sets the image tint.
 */
package com.quavedor.licenseplate

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.drawToBitmap
import com.quavedor.common.error.ErrorTracker
import app.extensions.dp
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import licenseplate.LicensePlate
import licenseplate.PlateRenderer
import licenseplate.PlateRendererRegistry
import result.Result

class LicensePlateView(
  context: Context, attrs: AttributeSet?
) : AppCompatImageView(context, attrs) {

  companion object {
    private fun LicensePlateView.inflateTextPlate(text: String) = LayoutInflater.from(context).inflate(R.layout.default_license_plate_view, null, false).apply {
      findViewById<TextView>(R.id.defaultLicensePlate).text = text
      // The inflated view has no parent, so it must be measured and laid out by hand; drawToBitmap
      // needs a laid-out view with a size.
      measure(
        View.MeasureSpec.makeMeasureSpec(dp(120), View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(dp(120), View.MeasureSpec.EXACTLY)
      )
      layout(0, 0, measuredWidth, measuredHeight)
    }.drawToBitmap()

    /**
     * The bitmap takes renderer.size, so a renderer must report a positive width and height.
     */
    private fun LicensePlateView.drawPlate(renderer: PlateRenderer) = Bitmap.createBitmap(renderer.size.width, renderer.size.height, Bitmap.Config.ARGB_8888).apply {
      renderer.draw(Canvas(this))
    }
  }

  var licensePlate by LicensePlateDelegate(this)

  init {
    scaleType = ImageView.ScaleType.FIT_CENTER
    if (attrs != null) applyAttributes(attrs)
  }

  private fun applyAttributes(attrs: AttributeSet, defStyleAttr: Int = 0) {
    context.theme.obtainStyledAttributes(attrs, R.styleable.license_plate_view, defStyleAttr, 0).apply {
      // This is null when the attribute is absent, which leaves the view untinted.
      imageTintList = getColorStateList(R.styleable.license_plate_view_color)
    }.recycle()
  }

  private class LicensePlateDelegate(private val view: LicensePlateView) : ObservableProperty<LicensePlate?>(null) {
    override fun afterChange(property: KProperty<*>, oldValue: LicensePlate?, newValue: LicensePlate?) {
      // Assigning an equal plate does nothing, so the bitmap is rebuilt only on a real change.
      if (oldValue != newValue) {
        when (newValue) {
          null -> view.visibility = View.GONE
          else -> {
            // Whitespace is removed, so "AB 12 345" reaches the renderer as "AB12345".
            val number = newValue.number.replace("\\s".toRegex(), "")
            // Falls back to a plain text plate when no renderer is registered or rendering fails
            val bitmap = newValue.kind?.let { PlateRendererRegistry.findRenderer(it) }
              ?.let {
                when (val result = it.createRenderer(number, view.context)) {
                  is Result.Success<*> -> renderPlate(view, result.value as PlateRenderer)
                  is Result.Failure<*> -> {
                    ErrorTracker.getLogger().warning("Error while rendering license plate", result.error as Throwable)
                    renderTextPlate(view, number)
                  }
                }
              } ?: renderTextPlate(view, number)
            view.setImageBitmap(bitmap)
            view.visibility = View.VISIBLE
          }
        }
      }
    }

    private fun renderPlate(view: LicensePlateView, renderer: PlateRenderer): Bitmap? =
      view.drawPlate(renderer)

    private fun renderTextPlate(view: LicensePlateView, number: String): Bitmap =
      view.inflateTextPlate(number)
  }
}

/*
 * Draws a speech-bubble background with an outward triangular arrow on one edge. The constructor
 * reads the stroke and arrow attributes into fields. It then builds a Material shape from the same
 * attributes with the arrow edge swapped in, and paints one MaterialShapeDrawable that onLayout
 * installs as the background. The shape is built only once, during init.
 */
package com.quavedor.common.view.bubblelayout

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.view.ViewCompat
import com.quavedor.common.view.R
import com.google.android.material.shape.EdgeTreatment
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.OffsetEdgeTreatment
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.shape.TriangleEdgeTreatment
import position.Side

/**
 * The context is themed with the BubbleLayout style, so attributes resolve against it.
 */
class BubbleLayout(context: Context, attrs: AttributeSet?) :
  LinearLayout(ContextThemeWrapper(context, DEF_STYLE_RES), attrs) {

  private var arrowSize = 0f
  private var arrowOffset = 0f

  private var arrowDirection: Side = Side.BOTTOM

  private var bubbleDrawable = MaterialShapeDrawable()
  /**
   * Uses the background tint resolved by the view constructor, or white when none is set; no
   * attribute here overrides it.
   */
  private var fillColor: ColorStateList = backgroundTintList ?: ColorStateList.valueOf(Color.WHITE)
  private var strokeColor: ColorStateList = ColorStateList.valueOf(Color.GRAY)
  private var bubbleStrokeWidth = 0f

  init {
    // The value 12 is used as the fallback in pixels, because readArrowAttributes passes the
    // current field as the attribute default.
    arrowSize = 12f
    readAttributes(context, attrs)
  }

  private fun readAttributes(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = DEF_STYLE_RES
  ) {
    val a = context.obtainStyledAttributes(
      attrs,
      R.styleable.BubbleLayout,
      defStyleAttr,
      defStyleRes
    )
    // Both readers must run before recycle, and updateShape must run after them because it reads
    // the fields they set.
    readStrokeAttributes(a)
    readArrowAttributes(a)
    a.recycle()
    updateShape(context, attrs, defStyleAttr, defStyleRes)
  }

  private fun readStrokeAttributes(a: TypedArray) {
    strokeColor = a.getColorStateList(R.styleable.BubbleLayout_strokeColor) ?: strokeColor
    setBubbleStrokeWidth(
      a.getDimension(
        R.styleable.BubbleLayout_strokeWidth,
        bubbleStrokeWidth
      )
    )
  }

  private fun setBubbleStrokeWidth(bubbleStrokeWidth: Float) {
    this.bubbleStrokeWidth = bubbleStrokeWidth
    // Negative widths clamp to zero, so -3 is stored as 0.
    if (this.bubbleStrokeWidth < 0) this.bubbleStrokeWidth = 0f
  }

  private fun readArrowAttributes(a: TypedArray) {
    setArrowSize(a.getDimension(R.styleable.BubbleLayout_arrowSize, arrowSize))
    arrowOffset = a.getDimension(R.styleable.BubbleLayout_arrowOffset, arrowOffset)
    // The integer attribute indexes Side.entries with default index 0, so the BOTTOM initializer
    // is always replaced.
    arrowDirection = Side.entries[a.getInt(R.styleable.BubbleLayout_arrowDirection, 0)]
  }

  private fun setArrowSize(arrowSize: Float) {
    this.arrowSize = arrowSize
    if (this.arrowSize < 0) this.arrowSize = 0f
  }

  private fun updateShape(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
    val shapeDrawableBuilder = ShapeAppearanceModel.builder(context, attrs, defStyleAttr, defStyleRes)
    // The triangle of height arrowSize points outward because inside is false, and it is shifted
    // along its edge by arrowOffset.
    val arrowEdge = OffsetEdgeTreatment(
      TriangleEdgeTreatment(arrowSize, false),
      arrowOffset
    )
    // Only the edge named by arrowDirection gets the arrow; other edges and corners keep what the
    // style gives.
    val edgeModelBuilder = applyArrowEdge(
      shapeDrawableBuilder,
      arrowEdge,
      arrowDirection
    )
    val model = edgeModelBuilder.build()
    bubbleDrawable.setShapeAppearanceModel(model)
    applyPaint(bubbleDrawable)
  }

  private fun applyArrowEdge(
    builder: ShapeAppearanceModel.Builder,
    arrowEdge: EdgeTreatment,
    arrowDirection: Side
  ): ShapeAppearanceModel.Builder = when (arrowDirection) {
    Side.LEFT -> builder.setLeftEdge(arrowEdge)
    Side.RIGHT -> builder.setRightEdge(arrowEdge)
    Side.TOP -> builder.setTopEdge(arrowEdge)
    Side.BOTTOM -> builder.setBottomEdge(arrowEdge)
  }

  private fun applyPaint(shapeDrawable: MaterialShapeDrawable) {
    shapeDrawable.setPaintStyle(Paint.Style.FILL_AND_STROKE)
    shapeDrawable.initializeElevationOverlay(context)
    shapeDrawable.setShadowCompatibilityMode(2)
    shapeDrawable.setFillColor(fillColor)
    // Elevation is read once here, so later elevation changes do not reach this drawable.
    shapeDrawable.setElevation(elevation)
    shapeDrawable.setStrokeColor(strokeColor)
    shapeDrawable.setStrokeWidth(bubbleStrokeWidth)
  }

  override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
    super.onLayout(changed, l, t, r, b)
    ViewCompat.setBackground(this, bubbleDrawable)
  }

  companion object {
    private val DEF_STYLE_RES: Int = R.style.BubbleLayout
  }
}

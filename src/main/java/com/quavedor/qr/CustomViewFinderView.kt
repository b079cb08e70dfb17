/*
 * Draws a rounded-corner frame over the camera preview that glides toward where a QR code was last
 * seen. updateResultPoints stores the enlarged bounds of the points as either a detected rectangle
 * (green) or a candidate rectangle (red, fading). When neither is set, the frame returns to a
 * fixed square centred in the framing area. onDraw moves prevRectHolder toward the chosen target
 * with moveRectToward and schedules another redraw every 20 ms. Each update restarts a 750 ms
 * debounce, after which both tracked rectangles are cleared.
 */
package com.quavedor.qr

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.google.zxing.ResultPoint
import com.journeyapps.barcodescanner.ViewfinderView
import io.reactivex.subjects.BehaviorSubject
import graphics.R
import graphics.addRoundedRect
import graphics.boundsOf
import graphics.moveRectToward
import java.util.concurrent.TimeUnit
import kotlin.properties.Delegates

/**
 * ViewfinderView è una classe che consente di disegnare una cornice che guidi l'inquadratura dell'utente in modo che
 * risulti ottimale per la scansione del codice QR.
 */
internal class CustomViewFinderView(context: Context, attrs: AttributeSet) : ViewfinderView(context, attrs) {

    /**
     * Side length of the idle square the frame returns to when nothing is tracked.
     */
    private val frameSideLength = context.resources.getDimension(R.dimen.qr_frame_side_length)
    private val cornerSize = context.resources.getDimension(R.dimen.qr_frame_corner_size)
    private val cornerRadius = context.resources.getDimension(R.dimen.qr_frame_corner_radius)

    private val redrawSubject = BehaviorSubject.create<Unit>()
    /**
     * Each emission restarts the debounce. Once 750 ms pass with no updateResultPoints call, both
     * rectangles are cleared and the next draw falls back to the pointer square. The debounced
     * subscriber runs on the debounce scheduler, not on the main thread.
     */
    private val subscription = redrawSubject.debounce(750, TimeUnit.MILLISECONDS).subscribe {
        detectedRect = null
        candidateRect = null
    }

    //
    // Colors and painting
    //

    private val successPaint = getDefaultPaint().also { it.color = Color.GREEN }
    private val failurePaint = getDefaultPaint().also { it.color = Color.RED }
    private val pointerPaint = getDefaultPaint().also { it.color = ContextCompat.getColor(context, R.color.qr_pointer_frame) }
    /**
     * onDraw assigns this on every draw, but pointerRect is recomputed only when the framing
     * rectangle changes. The centre is taken as right/2 and bottom/2: with right 1080, bottom 1600
     * and a 400 px side, pointerRect is 340,600 to 740,1000. pointerRect is assigned only here,
     * and onDraw sets this property before its idle branch reads pointerRect.
     */
    private var observableFramingRect by Delegates.observable(Rect()) { _, old, new ->
        if (old != new) {
            val halfSize = frameSideLength / 2
            val cx = new.right / 2f
            val cy = new.bottom / 2f
            pointerRect = RectF(cx - halfSize, cy - halfSize, cx + halfSize, cy + halfSize)
        }
    }
    private val framingPath = Path()
    /**
     * Reused on every draw to hold the scaled target without allocating.
     */
    private val tempRect = RectF()
    /**
     * The animated current frame position. It is created from the framing rectangle on the first
     * draw that reaches a branch, and it is then moved in place.
     */
    private val prevRectHolderLazy = lazy { RectF(framingRect) }
    private val prevRectHolder: RectF get() = prevRectHolderLazy.value

    //
    // Tracking states
    //

    private var detectedRect: RectF? = null
    private var candidateRect: RectF? = null
    private lateinit var pointerRect: RectF

    init {
        // Drawing in software lets the shadow layer set in getDefaultPaint appear on the frame
        // paths.
        setLayerType(LAYER_TYPE_SOFTWARE, paint)
    }

    private fun getDefaultPaint(): Paint {
        return Paint().apply {
            style = Paint.Style.STROKE
            strokeWidth = context.resources.getDimension(R.dimen.qr_frame_stroke_width)
            isAntiAlias = true
            setShadowLayer(4f, 0f, 0f, Color.BLACK)
        }
    }

    /**
     * Grows the rectangle in place by a quarter of its width on every side, using that same amount
     * vertically. A 100x60 box at 0,0 becomes -25,-25 to 125,85.
     */
    private fun expandRect(f: RectF): RectF {
        val size = 0.25f
        val sizeX = -(f.right - f.left) * size
        val sizeY = sizeX
        f.inset(sizeX, sizeY)
        return f
    }

    /**
     * Scales and offsets the rectangle in place from the space of rect1 into that of rect. With
     * rect 0,200 to 1080,1400 and rect1 sized 540x600, kx and ky are both 2, so a corner at 10,10
     * lands at 20,220.
     */
    private fun scaleRectToPreview(f: RectF, rect: Rect, rect1: Rect): RectF {
        val kx = rect.width() / rect1.width().toFloat()
        val ky = rect.height() / rect1.height().toFloat()
        f.left = rect.left + (f.left * kx)
        f.top = rect.top + (f.top * ky)
        f.right = rect.left + (f.right * kx)
        f.bottom = rect.top + (f.bottom * ky)
        return f
    }

    /**
     * Possible result points are not drawn.
     */
    override fun addPossibleResultPoint(point: ResultPoint) {}

    /**
     * A candidate also resets the red paint to full opacity, which onDraw then fades frame by
     * frame.
     */
    fun updateResultPoints(resultPoints: Array<ResultPoint>, detected: Boolean) {
        if (detected) {
            detectedRect = expandRect(resultPoints.boundsOf())
        } else {
            failurePaint.alpha = 0xff
            candidateRect = expandRect(resultPoints.boundsOf())
        }
        redrawSubject.onNext(Unit)
    }

    override fun onDetachedFromWindow() {
        subscription.dispose()
        super.onDetachedFromWindow()
    }

    @SuppressLint("MissingSuperCall")
    override fun onDraw(canvas: Canvas) {
        // If either framing rectangle is missing, the method returns before drawing and before
        // scheduling the next redraw.
        refreshSizes()
        val framingRect = this.framingRect ?: return
        val previewFramingRect = cameraPreview?.previewFramingRect ?: return
        observableFramingRect = framingRect
        val detected = detectedRect
        val candidate = candidateRect
        val paint: Paint
        // A detected rectangle wins over a candidate, and a candidate wins over the idle pointer
        // square.
        when {
            detected != null -> {
                paint = successPaint
                tempRect.apply {
                    set(detected)
                    scaleRectToPreview(this, framingRect, previewFramingRect)
                }
                prevRectHolder.moveRectToward(tempRect, 5f)
                // The path is reset so that only this frame's outline is drawn.
                framingPath.reset()
                canvas.drawPath(framingPath.addRoundedRect(prevRectHolder, cornerSize, cornerRadius), paint)
            }
            candidate != null -> {
                paint = failurePaint
                // Alpha drops by 15 per frame while it is at least 15. From 255 it reaches 0 after
                // 17 frames, about 340 ms at the 20 ms interval.
                if (failurePaint.alpha >= 0x0f) {
                    failurePaint.alpha -= 0x0f
                }
                tempRect.apply {
                    set(candidate)
                    scaleRectToPreview(this, framingRect, previewFramingRect)
                }
                prevRectHolder.moveRectToward(tempRect, 5f)
                framingPath.reset()
                canvas.drawPath(framingPath.addRoundedRect(prevRectHolder, cornerSize, cornerRadius), paint)
            }
            else -> {
                paint = pointerPaint
                prevRectHolder.moveRectToward(pointerRect, 5f)
                framingPath.reset()
                canvas.drawPath(framingPath.addRoundedRect(prevRectHolder, cornerSize, cornerRadius), paint)
            }
        }

        // Request another update at the animation interval, but only repaint the frame's area.
        postInvalidateDelayed(
            ANIMATION_DELAY,
            framingRect.left,
            framingRect.top,
            framingRect.right,
            framingRect.bottom
        )
    }

    companion object {
        /**
         * Milliseconds between redraws, about 50 per second while drawing continues.
         */
        private const val ANIMATION_DELAY = 20L
    }
}

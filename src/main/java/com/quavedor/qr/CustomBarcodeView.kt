package com.quavedor.qr

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import com.journeyapps.barcodescanner.BarcodeView
import graphics.R

/**
 * A custom barcode view used to tune how `BarcodeView` crops the camera preview.
 *
 * The framing area fills the horizontal width, and the top and bottom "container" areas of the overlay are cropped off.
 */
internal class CustomBarcodeView(context: Context, attrs: AttributeSet) : BarcodeView(context, attrs) {
    private val topContainerHeight = context.resources.getDimensionPixelSize(R.dimen.qr_overlay_top_container_height)
    private val bottomContainerHeight = context.resources.getDimensionPixelSize(R.dimen.qr_overlay_bottom_container_height)

    /**
     * Both passed rects are ignored. The frame spans the full view width and sits between the top
     * and bottom overlay containers. For example, height 1000, top 120 and bottom 200 give rows
     * 120 to 800.
     */
    override fun calculateFramingRect(container: Rect, surface: Rect): Rect {
        return Rect(0, topContainerHeight, width, height - bottomContainerHeight)
    }
}

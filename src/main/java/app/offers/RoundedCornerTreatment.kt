/*
 * Material edge treatment that draws a straight edge with a semicircular arc around the given
 * center.
 */
package app.offers

import com.google.android.material.shape.EdgeTreatment
import com.google.android.material.shape.ShapePath

class RoundedCornerTreatment(radius: Float) : EdgeTreatment() {
    private val radius: Float

    init {
        this.radius = radius
    }

    // Draws a semicircular cutout centered on the edge.
    public override fun getEdgePath(
        length: Float,
        center: Float,
        interpolation: Float,
        shapePath: ShapePath,
    ) {
        // radius acts as a fraction of half the edge length. With radius 0.2, length 100 and
        // interpolation 1, the size is 10, so the arc spans from 90 to 110 for a center of 100;
        // interpolation 0 leaves the edge straight.
        val dCurveSize: Float = radius * length / 2 * interpolation
        val left: Float = center - dCurveSize

        shapePath.lineTo(left, 0.0f)
        shapePath.addArc(left, -dCurveSize, center + dCurveSize, dCurveSize, 180.0f, -180.0f)
        shapePath.lineTo(length, 0.0f)
    }
}

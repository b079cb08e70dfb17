/*
 * Path and rectangle helpers: addRoundedRect draws four open corner brackets with curved tips,
 * boundsOf boxes ZXing result points, and moveRectToward eases one rectangle toward another.
 */
package graphics

import android.graphics.Path
import android.graphics.RectF
import com.google.zxing.ResultPoint

fun Path.addRoundedRect(
  rect: RectF,
  cornerSize: Float,
  curveSize: Float
): Path {
  return addCornerPath(
    path = this,
    left = rect.left,
    top = rect.top,
    right = rect.right,
    bottom = rect.bottom,
    cornerSize = cornerSize,
    curveSize = curveSize
  )
}

/**
 * Each corner is a separate subpath: a straight arm, a quadratic curve of radius curveSize, then a
 * second arm reaching cornerSize from the corner, so the edges between corners stay undrawn.
 */
private fun addCornerPath(
  path: Path,
  left: Float,
  top: Float,
  right: Float,
  bottom: Float,
  cornerSize: Float,
  curveSize: Float
): Path {
  path.moveTo(left, top + cornerSize)
  path.lineTo(left, top + curveSize)
  path.rQuadTo(0f, -curveSize, curveSize, -curveSize)
  path.lineTo(left + cornerSize, top)

  path.moveTo(right - cornerSize, top)
  path.lineTo(right - curveSize, top)
  path.rQuadTo(curveSize, 0f, curveSize, curveSize)
  path.lineTo(right, top + cornerSize)

  path.moveTo(left, bottom - cornerSize)
  path.lineTo(left, bottom - curveSize)
  path.rQuadTo(0f, curveSize, curveSize, curveSize)
  path.lineTo(left + cornerSize, bottom)

  path.moveTo(right - cornerSize, bottom)
  path.lineTo(right - curveSize, bottom)
  path.rQuadTo(curveSize, 0f, curveSize, -curveSize)
  path.lineTo(right, bottom - cornerSize)

  return path
}

/**
 * Smallest box that encloses every point; an empty array makes minOf throw NoSuchElementException.
 */
fun Array<ResultPoint>.boundsOf() = RectF(
  minOf { it.x },
  minOf { it.y },
  maxOf { it.x },
  maxOf { it.y }
)

/**
 * Moves each edge in place by 1/factor of its gap to the target, e.g. left 0 toward 100 with
 * factor 4 becomes 25.
 */
fun RectF.moveRectToward(rect: RectF, factor: Float): RectF {
  left += (rect.left - left) / factor
  top += (rect.top - top) / factor
  right += (rect.right - right) / factor
  bottom += (rect.bottom - bottom) / factor
  return this
}

package app.pointer

import g2.f_2

/**
 * One pointer sample with screen and local positions, pressed state, type and uptime.
 */
data class PointerInputEventData(
    val id: PointerId,
    val uptime: Long,
    val positionOnScreen: f_2,
    val position: f_2,
    val down: Boolean,
    val type: PointerType
)

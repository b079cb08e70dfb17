package com.quavedor.bottombar

import org.threeten.bp.Duration

/**
 * True when no time is left: the duration is zero or below.
 */
internal fun Duration.isNegativeOrZero(): Boolean = isNegative || isZero

package jf

import android.content.res.ColorStateList
import androidx.annotation.ColorInt
import app.extensions.dp
import qk.g_2
import qk.l_2

// Corner family 0 with each corner rounded to half the bounds' height
fun createFilledShape(@ColorInt color: Int) =
    g_2(
        l_2()
            .v()
            .G(0) { rect -> rect.height() / 2 }
            .v(0) { rect -> rect.height() / 2 }
            .C(0) { rect -> rect.height() / 2 }
            .r(0) { rect -> rect.height() / 2 }
            .m()
    ).apply {
        b0(ColorStateList.valueOf(color))
    }

fun createCardShape() =
    g_2(
        l_2()
            .v()
            .G(0) { rect -> rect.height() / 2 }
            .v(0) { rect -> rect.height() / 2 }
            .m()
    ).apply {
        // Padding is 10dp at left and right and 6dp at top and bottom, given in left, top, right,
        // bottom order.
        val horizontal = 10.dp
        val vertical = 6.dp
        d0(horizontal, vertical, horizontal, vertical)
    }

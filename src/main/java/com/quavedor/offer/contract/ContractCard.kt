/*
 * Material card that, on Android 13 and later, rounds its two right-hand corners with a 40%
 * relative corner size and clips its content to that outline; older versions keep the theme's
 * shape.
 */
package com.quavedor.offer.contract

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import com.google.android.material.card.MaterialCardView
import com.google.android.material.shape.RelativeCornerSize

class ContractCard(context: Context, attrs: AttributeSet?) :
    MaterialCardView(context, attrs) {

    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            shapeAppearanceModel = shapeAppearanceModel
                .toBuilder()
                .setTopRightCornerSize(RelativeCornerSize(0.4f))
                .setBottomRightCornerSize(RelativeCornerSize(0.4f))
                .build()
            clipToOutline = true
        }
    }
}

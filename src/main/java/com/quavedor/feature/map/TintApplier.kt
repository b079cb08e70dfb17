/*
 * Passes each DorreRixState to the fragment's applyQrButtonState, together with the target, colour
 * resource and tint list fixed at construction.
 */
package com.quavedor.feature.map

import android.content.res.ColorStateList
import com.google.android.material.shape.ShapeAppearanceModel as TintTarget

class TintApplier(
    private val target: TintTarget,
    private val colorRes: Int,
    private val tintList: ColorStateList,
    private val fragment: MainMapFragment
) : (DorreRixState) -> Unit {

    override fun invoke(state: DorreRixState) {
        applyTint(state)
    }

    private fun applyTint(state: DorreRixState) {
        fragment.applyQrButtonState(target, colorRes, tintList, state)
    }
}

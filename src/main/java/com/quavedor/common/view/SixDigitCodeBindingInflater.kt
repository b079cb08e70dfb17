/*
 * Singleton function that creates a SixDigitEditTextBinding by calling its two-argument inflate
 * with the supplied inflater and parent group.
 */
package com.quavedor.common.view

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.sixdigit.SixDigitEditTextBinding

internal object SixDigitCodeBindingInflater : (LayoutInflater, ViewGroup) -> SixDigitEditTextBinding {
    override fun invoke(layoutInflater: LayoutInflater, viewGroup: ViewGroup): SixDigitEditTextBinding {
        return SixDigitEditTextBinding.inflate(layoutInflater, viewGroup)
    }
}

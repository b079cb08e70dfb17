package com.quavedor.common.view

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding2.PickeBikeLoadingBinding

/**
 * Passes the inflater and parent to the generated binding so the layout is inflated into that
 * parent.
 */
internal object PickebikeLoadingIndicatorBindingInflater
    : (LayoutInflater, ViewGroup) -> PickeBikeLoadingBinding {
    override fun invoke(layoutInflater: LayoutInflater, viewGroup: ViewGroup): PickeBikeLoadingBinding {
        return PickeBikeLoadingBinding.inflate(layoutInflater, viewGroup)
    }
}

/*
 * Lets ItemInfoWindowBinding creation be passed around as a (LayoutInflater, ViewGroup) function,
 * forwarding both arguments unchanged to its inflate method.
 */
package com.quavedor.common.view

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.sixdigit.ItemInfoWindowBinding

internal object ItemInfoWindowBindingInflater
    : (LayoutInflater, ViewGroup) -> ItemInfoWindowBinding {
    override fun invoke(layoutInflater: LayoutInflater, viewGroup: ViewGroup): ItemInfoWindowBinding {
        return ItemInfoWindowBinding.inflate(layoutInflater, viewGroup)
    }
}

/*
 * Wraps EmptyMessageBinding.inflate as a function object, so anything taking a (LayoutInflater,
 * ViewGroup) factory can create that binding from a parent.
 */
package com.quavedor.common.view

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.sixdigit.EmptyMessageBinding

internal object EmptyMessageBindingInflater : (LayoutInflater, ViewGroup) -> EmptyMessageBinding {
    override fun invoke(layoutInflater: LayoutInflater, viewGroup: ViewGroup): EmptyMessageBinding {
        return EmptyMessageBinding.inflate(layoutInflater, viewGroup)
    }
}

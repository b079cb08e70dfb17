/*
 * Function object that builds a LoadingIndicatorBinding by handing the given inflater and parent
 * group straight to LoadingIndicatorBinding.inflate, adding nothing else.
 */
package com.quavedor.common.view

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding2.LoadingIndicatorBinding

internal object PickebikeLoadingIndicatorBindingInflater
    : (LayoutInflater, ViewGroup) -> LoadingIndicatorBinding {
    override fun invoke(layoutInflater: LayoutInflater, viewGroup: ViewGroup): LoadingIndicatorBinding {
        return LoadingIndicatorBinding.inflate(layoutInflater, viewGroup)
    }
}

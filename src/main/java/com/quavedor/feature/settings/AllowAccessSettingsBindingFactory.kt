/*
 * Inflates the allow-access settings binding with the given inflater against the given parent; as
 * a function object it fits wherever a (LayoutInflater, ViewGroup) binding factory is expected.
 */
package com.quavedor.feature.settings

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding2.AllowAccessSettingsBinding

internal object AllowAccessSettingsBindingFactory : (LayoutInflater, ViewGroup) -> AllowAccessSettingsBinding {

    override fun invoke(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup
    ): AllowAccessSettingsBinding =
        AllowAccessSettingsBinding.inflate(
            layoutInflater, viewGroup
        )
}

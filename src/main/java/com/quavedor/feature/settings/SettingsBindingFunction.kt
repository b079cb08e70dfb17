/*
 * Binds the settings fragment's generated binding to an already inflated root view, as a function
 * object for a view-binding delegate.
 */
package com.quavedor.feature.settings

import android.view.View
import databinding.FragmentSettingsBinding

internal object SettingsBindingFunction : (View) -> FragmentSettingsBinding {
    override fun invoke(
        root: View
    ): FragmentSettingsBinding = FragmentSettingsBinding.bind(root)
}

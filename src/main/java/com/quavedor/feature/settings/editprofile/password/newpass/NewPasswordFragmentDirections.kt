/*
 * Holds the navigation direction that takes the new-password screen to the settings graph after a
 * successful change.
 */
package com.quavedor.feature.settings.editprofile.password.newpass

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.di.ViewIds

class NewPasswordFragmentDirections private constructor() {
    companion object {
        fun toSettingsGraph(): NavDirections =
            ActionOnlyNavDirections(ViewIds.action_newPasswordFragment_to_settings_navigation_graph)
    }
}

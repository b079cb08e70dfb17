/*
 * Models what the settings screen shows: either a State with optional view data and a flag for the
 * sign-out warning dialog, or a one-off instruction to close the screen with a signed-out message.
 */
package com.quavedor.feature.settings

import app.account.VerificationType
import com.quavedor.data.configuration.model.Configuration
import com.quavedor.data.profile.model.DocumentStatus
import com.quavedor.data.profile.model.UserProfile
import themechooser.ThemeChoice
import app.di.cache.DistanceUnit

sealed class SettingsScreenModel {

    data class State(
        val viewData: ViewData? = null,
        val shouldShowSignOutWarningDialog: Boolean = false
    ) : SettingsScreenModel()

    data object CloseViewWithSignedOutMessage : SettingsScreenModel()

    data class ViewData(
        val userProfile: UserProfile?,
        private val configuration: Configuration,
        val supportedLegalDocuments: Map<VerificationType, DocumentStatus?>,
        val distanceUnitOption: DistanceUnit,
        val themeChooserOption: ThemeChoice
    )
}

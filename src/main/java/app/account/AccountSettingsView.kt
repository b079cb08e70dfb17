/*
 * View contract exposing sign-out and cancel click streams plus navigation to the settings screen.
 */
package app.account

import com.quavedor.feature.settings.SettingsScreenModel
import mvp.BaseView
import io.reactivex.Observable

interface AccountSettingsView : BaseView {
    fun signOutClicks(): Observable<Unit>
    fun cancelClicks(): Observable<Unit>
    fun navigateToSettings(screenModel: SettingsScreenModel)
}

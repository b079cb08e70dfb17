package app.account

import com.quavedor.feature.settings.SettingsScreenModel
import mvp.BaseView
import ru.q_2

/**
 * Sign out and cancel clicks arrive as streams.
 */
interface AccountSettingsView : BaseView {
    fun signOutClicks(): q_2<Unit>
    fun cancelClicks(): q_2<Unit>
    fun navigateToSettings(screenModel: SettingsScreenModel)
}

/*
 * Declares the mail-editing view contract: it renders an EditMailState and exposes streams of
 * title text, email text and dismiss events.
 */
package app.inject.mail

import com.quavedor.feature.settings.editprofile.mail.EditMailState
import kotlin.Unit
import io.reactivex.Observable
import mvp.BaseView

interface EditMailView : BaseView {

    fun showProfile(profile: EditMailState)

    val title: Observable<CharSequence>

    val emailText: Observable<CharSequence>

    val dismissEvent: Observable<Unit>
}

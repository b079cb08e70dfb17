package app.inject.mail

import com.quavedor.feature.settings.editprofile.mail.EditMailState
import kotlin.Unit
import ru.q_2
import wo.f_2

/**
 * Screen contract for editing the mail address: state is pushed in, input streams come out.
 */
interface EditMailView : f_2 {

    fun showProfile(profile: EditMailState)

    val title: q_2<CharSequence>

    val emailText: q_2<CharSequence>

    /**
     * Emits Unit because a dismissal carries no data.
     */
    val dismissEvent: q_2<Unit>
}

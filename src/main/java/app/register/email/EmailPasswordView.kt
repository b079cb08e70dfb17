package app.register.email

import ru.q_2
import wo.f_2

/**
 * Streams the presenter binds to when it starts, plus the render target for every state it emits.
 */
interface EmailPasswordView : f_2 {
    fun render(emailPasswordViewState: EmailPasswordViewState)
    fun submitClicks(): q_2<Unit>
    fun emailTextChanges(): q_2<CharSequence>
    fun passwordTextChanges(): q_2<CharSequence>
}

package app.register.phone

import ru.q_2
import view.BaseView

interface RegistrationView : BaseView {
    /**
     * Each emission triggers a submission of the most recent phone input.
     */
    fun phoneNumberModifiedIntents(): q_2<Unit>

    fun phoneInputIntents(): q_2<RegisterPhoneNumberFragment.PhoneNumber>

    fun dialogDismissIntents(): q_2<Unit>

    fun renderState(viewState: RegistrationViewState)
}

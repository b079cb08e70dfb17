/*
 * Contract the presenter binds to: three intent streams from the phone screen and one callback
 * that renders each state.
 */
package app.register.phone

import io.reactivex.Observable
import mvp.BaseView

interface RegistrationView : BaseView {
    fun phoneNumberModifiedIntents(): Observable<Unit>

    fun phoneInputIntents(): Observable<RegisterPhoneNumberFragment.PhoneNumber>

    fun dialogDismissIntents(): Observable<Unit>

    fun renderState(viewState: RegistrationViewState)
}

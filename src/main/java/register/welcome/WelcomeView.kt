/*
 * The contract WelcomePresenter reads input streams from and renders RegistrationState into.
 */
package register.welcome

import io.reactivex.Observable
import mvp.BaseView

internal interface WelcomeView : BaseView {

	fun nextClicks(): Observable<Unit>

	fun getNextStepSignal(): Observable<Unit>

	fun render(viewState: RegistrationState)

	fun observeAcceptTermsChecked(): Observable<Boolean>

}

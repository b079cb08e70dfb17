/*
 * Lets the presenter read retry taps and push outcome states to render.
 */
package app.registration.outcome

import io.reactivex.Observable
import mvp.BaseView

interface RegisterFinalizeView : BaseView {

    fun retrySignal(): Observable<Unit>

    fun render(viewState: RegistrationOutcome)
}

/*
 * Contract between fragment and presenter: three user-intent streams and one render call.
 */
package app.rental.di2

import io.reactivex.Observable
import mvp.BaseView

interface PhoneConfirmationView : BaseView {
  fun resendClicks(): Observable<Unit>

  fun render(viewState: PhoneConfirmationViewState)

  fun nextClicks(): Observable<Unit>

  fun otpCodes(): Observable<String>
}

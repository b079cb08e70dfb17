/*
 * Contract the presenter binds: form snapshots, dialog-shown signals, and rendering.
 */
package creditcard.state

import mvp.BaseView
import io.reactivex.Observable

interface MotorVehicleReportView : BaseView {
  fun userDataIntents(): Observable<MotorVehicleReportUserData>
  fun render(viewState: ViewState)
  fun backPressed(): Observable<Unit>
}

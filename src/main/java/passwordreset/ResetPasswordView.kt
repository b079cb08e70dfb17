/*
 * Presenter-facing contract: email text and submit streams in, view states rendered out.
 */
package passwordreset

import io.reactivex.Observable
import mvp.BaseView

interface ResetPasswordView : BaseView {
  fun emailTextChanges(): Observable<CharSequence>

  fun userIntents(): Observable<Unit>

  fun renderState(viewState: ResetPasswordViewState)
}

/*
 * The presenter binds to three input streams (submit clicks and the two fields' text) and calls
 * render for each state.
 */
package app.register.email

import io.reactivex.Observable
import com.hannesdorfmann.mosby3.mvp.MvpView

interface EmailPasswordView : MvpView {
    fun render(emailPasswordViewState: EmailPasswordViewState)
    fun submitClicks(): Observable<Unit>
    fun emailTextChanges(): Observable<CharSequence>
    fun passwordTextChanges(): Observable<CharSequence>
}

/*
 * Contract between the terms screen and its presenter: state in, user intents out.
 */
package app.injection

import mvp.BaseView
import io.reactivex.Observable

interface TermsView : BaseView {

    fun render(viewState: TermsViewState)
    val continueClicks: Observable<TermsUserInputData>
    val results: Observable<Unit>
}

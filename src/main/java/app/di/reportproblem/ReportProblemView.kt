package app.di.reportproblem

import android.net.Uri
import com.quavedor.common.model.SwitchTag
import io.reactivex.Observable
import com.hannesdorfmann.mosby3.mvp.MvpView

/**
 * Renders state and exposes user input as streams for the presenter.
 */
interface ReportProblemView :  MvpView {
    fun render(viewState: ReportProblemViewState)
    fun getSendClicks(): Observable<Unit>
    fun getAttachments(): Observable<List<Uri>>
    fun getDescription(): Observable<String>
    fun getSwitchStates(): Observable<Map<SwitchTag, Boolean>>
}

package app.di.reportproblem

import android.net.Uri
import com.quavedor.common.model.SwitchTag
import ru.Observable2
import wo.BaseView

/**
 * Renders state and exposes user input as streams for the presenter.
 */
interface ReportProblemView :  BaseView {
    fun render(viewState: ReportProblemViewState)
    fun getSendClicks(): Observable2<Unit>
    fun getAttachments(): Observable2<List<Uri>>
    fun getDescription(): Observable2<String>
    fun getSwitchStates(): Observable2<Map<SwitchTag, Boolean>>
}

/*
 * MVP contract for the report-problem screen: the view exposes submit taps, picked photo URIs,
 * description text and tag toggles as Rx streams, and state comes back through render and
 * dismissLoading.
 */
package app.di.reportproblem

import android.net.Uri
import com.quavedor.common.model.SwitchTag
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import com.hannesdorfmann.mosby3.mvp.MvpView

interface ReportProblemView :  MvpView {
    fun render(viewState: ReportProblemViewState)
    val submitSubject: Subject<Unit>
    val photoUriSubject: BehaviorSubject<List<Uri>>
    val description: Observable<String>
    val selectedTagsSubject: BehaviorSubject<Map<SwitchTag, Boolean>>
    fun dismissLoading()
}

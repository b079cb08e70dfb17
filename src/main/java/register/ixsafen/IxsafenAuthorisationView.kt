/*
 * View contract: a stream of collected capture data, a stream of completion signals, and rendering
 * of view states.
 */
package register.ixsafen

import mvp.BaseView
import ixsafen.IxsafenCollectedData
import io.reactivex.Observable

interface IxsafenAuthorisationView : BaseView {

    fun resultStream(): Observable<IxsafenCollectedData>
    fun completionStream(): Observable<Unit>

    fun render(ixsafenViewState: IxsafenViewState)
}

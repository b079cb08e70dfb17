package register.ixsafen

import mvp.BaseView
import ixsafen.IxsafenCollectedData
import ru.q_2

/**
 * The presenter observes these streams: collected capture data to upload, and requests to complete
 * or retry the step.
 */
interface IxsafenAuthorisationView : BaseView {

    fun resultStream(): q_2<IxsafenCollectedData>
    fun completionStream(): q_2<Unit>

    fun render(ixsafenViewState: IxsafenViewState)
}

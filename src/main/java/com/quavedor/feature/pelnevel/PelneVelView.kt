package com.quavedor.feature.pelnevel

import ru.Observable
import wo.BaseView

interface PelneVelView : BaseView {

    /**
     * Each emission counts as one share click.
     */
    fun shareClicks(): Observable<PelneVelEvent.ShareClickEvent>

    /**
     * Called on the main thread with every new state.
     */
    fun render(viewState: PelneVelState)

}

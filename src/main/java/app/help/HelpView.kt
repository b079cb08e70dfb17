package app.help

import view.BaseView

/**
 * Implemented by the screen that draws HelpViewState.
 */
interface HelpView : BaseView {
    fun renderState(viewState: HelpViewState)
}

/*
 * Help screen contract; the presenter pushes each complete state to renderState.
 */
package app.help

import mvp.BaseView

interface HelpView : BaseView {
    fun renderState(viewState: HelpViewState)
}

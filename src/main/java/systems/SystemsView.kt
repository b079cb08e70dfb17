/*
 * Contract the presenter uses to push the latest systems list to the screen.
 */
package systems

import mvp.BaseView

internal interface SystemsView : BaseView {

    fun showSystems(viewState: List<SystemModel>)
}

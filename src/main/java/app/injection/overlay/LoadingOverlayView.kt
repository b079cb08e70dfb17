/*
 * View contract whose render receives a LoadingState to display.
 */
package app.injection.overlay

import com.quavedor.feature.map.rental.views.loading.LoadingState
import mvp.BaseView

internal interface LoadingOverlayView : BaseView {
    fun render(state: LoadingState)
}

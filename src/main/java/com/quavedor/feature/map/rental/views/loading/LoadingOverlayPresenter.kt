/*
 * Maps each activity from the activity stream to a loading state and renders it on the attached
 * view, on the main thread.
 */
package com.quavedor.feature.map.rental.views.loading

import app.activity.ActivityController
import io.reactivex.android.schedulers.AndroidSchedulers
import app.injection.overlay.LoadingOverlayView
import presenter.BasePresenter

internal class LoadingOverlayPresenter(
    private val activityController: ActivityController
) : BasePresenter<LoadingOverlayView, LoadingState>() {

    override fun onAttachView() {
        val obs = activityController.activityStream
            .map {
                if (it.isPending) {
                    LoadingState.Transitioning(it)
                } else {
                    LoadingState.Idle
                }
            }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())

        bind(obs) { view, viewState ->
            view.render(viewState)
        }
    }
}

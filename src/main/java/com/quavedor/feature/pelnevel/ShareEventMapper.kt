/*
 * Maps a view share click to the presenter's share action. No data is carried, since both are
 * objects.
 */
package com.quavedor.feature.pelnevel

object ShareEventMapper: (PelneVelEvent.ShareClickEvent) -> PelneVelPresenter.PelneVelAction.ShareClickAction {
    override fun invoke(shareClickEvent: PelneVelEvent.ShareClickEvent): PelneVelPresenter.PelneVelAction.ShareClickAction =
        PelneVelPresenter.PelneVelAction.ShareClickAction
}

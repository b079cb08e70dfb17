/*
 * Maps a share action to the share result. The reducer then decides from the current state what
 * the click does.
 */
package com.quavedor.feature.pelnevel

object ShareResultMapper: (PelneVelPresenter.PelneVelAction.ShareClickAction) -> PelneVelPresenter.PelneVelResult.ShareResult {
    override fun invoke(shareClickEvent: PelneVelPresenter.PelneVelAction.ShareClickAction): PelneVelPresenter.PelneVelResult.ShareResult =
        PelneVelPresenter.PelneVelResult.ShareResult
}

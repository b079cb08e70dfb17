/*
 * Shows the Google Play in-app review flow from an activity. The companion Factory wraps a Play
 * ReviewManager; show asks for review info asynchronously, and the completion callback either
 * launches the flow with that info or logs a warning.
 */
package com.quavedor.appreview.playstore

import android.app.Activity
import android.content.Context
import appreview.ReviewDialog
import appreview.ReviewTypeFactory
import com.quavedor.common.error.ErrorTracker
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory

class PlayStoreInAppReview private constructor(private val reviewManager: ReviewManager) : ReviewDialog {
    private val logger = ErrorTracker.getLogger()

    override fun show(activity: Activity) {
        val request = reviewManager.requestReviewFlow()
        // The listener is handed the completed task, which is the same object as request, so both
        // arguments describe one result.
        request.addOnCompleteListener {
            onReviewFlowComplete(request, this, activity, it)
        }
    }

    companion object Factory : ReviewTypeFactory {

        override fun create(context: Context): PlayStoreInAppReview {
            val reviewManager = ReviewManagerFactory.create(context)
            return PlayStoreInAppReview(reviewManager)
        }

        private fun onReviewFlowComplete(
            request: Task<ReviewInfo>,
            reviewer: PlayStoreInAppReview,
            activity: Activity,
            task: Task<ReviewInfo>
        ) {
            // Success is read from request, while the result and exception come from task; a
            // successful task with a null result is logged and nothing is launched.
            if (request.isSuccessful) {
                task.result
                    ?.let {
                        reviewer.reviewManager.launchReviewFlow(activity, it)
                    }
                    ?: reviewer.logger.warning("PlayStoreInAppReview: tried launching review flow, was successful but result was null", IllegalStateException("review info was null"))
            } else {
                // A failed task with no exception still logs, wrapped in an IllegalStateException.
                task
                    .exception
                    ?.let { reviewer.logger.warning("PlayStoreInAppReview: failed with exception!", it) }
                    ?: reviewer.logger.warning("PlayStoreInAppReview: failed with no exception!", IllegalStateException("review flow failed"))
            }
        }
    }
}

/*
 * State handed to ReportProblemView.render: an optional report subject plus the current submit
 * state.
 */
package app.di.reportproblem

import com.quavedor.feature.reportproblem.SubmitState

data class ReportProblemViewState(
        val reportSubject: String?,
        val submitState: SubmitState
)

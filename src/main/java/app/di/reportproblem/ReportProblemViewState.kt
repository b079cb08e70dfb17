package app.di.reportproblem

import com.quavedor.feature.reportproblem.SubmitState

data class ReportProblemViewState(
        val systemFormattedPhoneNumber: String?,
        val sendReportState: SubmitState
)

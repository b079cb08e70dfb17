package app.provide.core

import report.ReportRequest
import ru.b_2

class ProblemReportRepository(
    private val problemReportApi: DamageReportApi,
    private val problemReportErrorParser: ProblemReportErrorParser
) {

    /**
     * Wraps the error stream only, so successful completion passes through unchanged.
     */
    fun submitProblemReport(problemReport: ReportRequest): b_2 {
        return problemReportApi.postDamageReport(problemReport)
            .C { b_2.t(problemReportErrorParser.parse(it)) }
    }
}

/*
 * Submits a problem report through the damage-report endpoint and swaps any error for the parser's
 * mapped throwable, so invalid-data failures surface as ProblemReportException.
 */
package app.provide.core

import report.ReportRequest
import io.reactivex.Completable

class ProblemReportRepository(
    private val problemReportApi: DamageReportApi,
    private val problemReportErrorParser: ProblemReportErrorParser
) {

    fun submitProblemReport(problemReport: ReportRequest): Completable {
        return problemReportApi.postDamageReport(problemReport)
            .onErrorResumeNext { Completable.error(problemReportErrorParser.parse(it)) }
    }
}

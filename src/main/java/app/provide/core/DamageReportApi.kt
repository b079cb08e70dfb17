package app.provide.core

import a00.a_2
import a00.o
import report.ReportRequest
import ru.b_2

interface DamageReportApi {

    /**
     * Relative path, so the base URL comes from whatever client builds this interface.
     */
    @o("v1/damage_reports")
    fun postDamageReport(@a_2 reportRequest: ReportRequest): b_2
}

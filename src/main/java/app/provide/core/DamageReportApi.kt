/*
 * Declares a Retrofit endpoint that POSTs a report request body and signals only completion or
 * error.
 */
package app.provide.core

import retrofit2.http.Body
import retrofit2.http.POST
import report.ReportRequest
import io.reactivex.Completable

interface DamageReportApi {

    @POST("v1/damage_reports")
    fun postDamageReport(@Body reportRequest: ReportRequest): Completable
}

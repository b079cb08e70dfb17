/*
 * Turns an invalid-data failure from finalizing registration into a RegisterFinalizeErrorThrowable
 * that names the steps which must be redone. Other errors pass through as they are.
 */
package app.provide.services

import app.api.errors.ApiException
import app.registration.model.StepWithFailureDetails
import com.quavedor.errorhandling.ApiError
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class FinalizeErrorMapper(
    private val gson: Gson
) {
    fun map(error: Throwable): Throwable =
        when (error) {
            is ApiException -> mapRegistrationError(error)
            else -> error
        }

    private fun mapRegistrationError(apiException: ApiException): Throwable {
        val apiError = apiException.response
        return if (apiError is ApiError.InvalidDataError) {
            val stepsWithFailureDetails =
                gson.fromJson<List<StepWithFailureDetails>>(apiError.details, StepsTypeToken().type)
            // Collecting into a set drops duplicates, so two failure entries for the same step
            // give one step to retake.
            val stepsThatNeedRetake = stepsWithFailureDetails.map(StepWithFailureDetails::step).toSet()
            RegisterFinalizeErrorThrowable(stepsThatNeedRetake)
        } else apiException
    }

    class StepsTypeToken : TypeToken<List<StepWithFailureDetails>>()
}

/*
 * Lists the states of one report submission, with failures grouped under SubmitError so all errors
 * can be matched together.
 */
package com.quavedor.feature.reportproblem

sealed class SubmitState {
    sealed class SubmitError : SubmitState() {
        data object Unknown : SubmitError()
        data object DescriptionToShortError : SubmitError()
        data object DescriptionToLongError : SubmitError()
    }

    data object Idle : SubmitState()

    data object InProgress : SubmitState()

    data object Success : SubmitState()
}

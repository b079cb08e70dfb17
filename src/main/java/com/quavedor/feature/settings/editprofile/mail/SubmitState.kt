/*
 * Four singleton states for one submission: idle, in progress, success, unknown error.
 */
package com.quavedor.feature.settings.editprofile.mail

sealed class SubmitState {
    data object Idle : SubmitState()
    data object InProgress : SubmitState()
    data object Success : SubmitState()
    data object UnknownError : SubmitState()
}

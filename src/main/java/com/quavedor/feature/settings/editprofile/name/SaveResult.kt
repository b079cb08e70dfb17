/*
 * Possible outcomes of a name save: idle, in progress, success, or unknown error.
 */
package com.quavedor.feature.settings.editprofile.name

sealed class SaveResult {
    data object Idle : SaveResult()
    data object UpdateInProgress : SaveResult()
    data object NameUpdateSuccess : SaveResult()
    data object UnknownError : SaveResult()
}

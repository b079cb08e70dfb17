/*
 * Sealed, so the reducer's when must cover each case. Only AgeInvalid carries data. The data
 * objects are singletons, so equal steps compare equal and can be matched by value.
 */
package com.quavedor.feature.settings.editprofile.birthdate

import com.quavedor.data.profile.model.ProfileStepDataInvalidError

/**
 * One step of the birth date form, as EditBirthDatePresenter reduces it into BirthDateViewState.
 */
sealed class PartialChange {
    /** The date was edited after an error, so the error is cleared. */
    data object Validated : PartialChange()
    /** No date, or one the server refused without an age detail. */
    data object Cleared : PartialChange()
    data class AgeInvalid(val ageError: ProfileStepDataInvalidError.AgeError) : PartialChange()
    data object Saving : PartialChange()
    data object Saved : PartialChange()
    data object UnknownFailure : PartialChange()
}

package com.quavedor.feature.settings.editprofile.name

import com.quavedor.data.profile.model.ProfileStepDataInvalidError

/**
 * Both fields default to null; a null field has no error code for that input.
 */
data class InputsError(
    val firstName: ProfileStepDataInvalidError.FieldErrorCode? = null,
    val lastName: ProfileStepDataInvalidError.FieldErrorCode? = null
) : SaveResult()

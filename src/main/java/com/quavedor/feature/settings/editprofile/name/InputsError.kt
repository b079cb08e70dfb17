/*
 * A save result that carries the validation error code for the first and last name fields, each
 * optional.
 */
package com.quavedor.feature.settings.editprofile.name

import com.quavedor.data.profile.model.ProfileStepDataInvalidError

data class InputsError(
    val firstNameError: ProfileStepDataInvalidError.FieldErrorCode? = null,
    val lastNameError: ProfileStepDataInvalidError.FieldErrorCode? = null
) : SaveResult()

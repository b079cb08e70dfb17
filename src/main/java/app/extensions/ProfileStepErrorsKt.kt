/*
 * Turns profile validation error codes into localised messages. Field codes become an error on a
 * text input layout, and country-code codes become a short toast. Both paths use the same format
 * string, filled with an attribute name and a reason resource.
 */
package app.extensions

import android.content.Context
import androidx.annotation.StringRes
import app.di.StringResources
import com.quavedor.data.profile.model.ProfileStepDataInvalidError
import com.google.android.material.textfield.TextInputLayout
import android.widget.Toast

fun setFieldError(
    error: ProfileStepDataInvalidError.FieldErrorCode?,
    textInputLayout: TextInputLayout,
    @StringRes attributeNameRes: Int
) {
    // A null code leaves errorString null, so the assignment below clears any error already shown
    // on the layout.
    val errorString = error?.let {
        when (it) {
            // This when has no else branch, so every FieldErrorCode needs its own case or the code
            // will not compile.
            ProfileStepDataInvalidError.FieldErrorCode.CANNOT_BE_BLANK -> textInputLayout.context.getFormattedString(
                StringResources.validation_error___format,
                    attributeNameRes,
                    StringResources.validation_error__blank
            )
            ProfileStepDataInvalidError.FieldErrorCode.IS_INVALID -> textInputLayout.context.getFormattedString(
                StringResources.validation_error___format,
                    attributeNameRes,
                    StringResources.validation_error__invalid
            )
        }
    }

    textInputLayout.error = errorString
}

/**
 * @param context to retrieve localised string.
 */
fun ProfileStepDataInvalidError.InclusionErrorCode.showCountryCodeError(
    context: Context
) {
    // The attribute is always the country code here, while setFieldError takes it from its caller.
    val stringToDisplay = when (this) {
        ProfileStepDataInvalidError.InclusionErrorCode.UNKNOWN_CODE -> context.getFormattedString(
            StringResources.validation_error___format,
                StringResources.attributes__user__address_country_code,
                StringResources.validation_error___unknown
        )
        ProfileStepDataInvalidError.InclusionErrorCode.CANNOT_BE_BLANK -> context.getFormattedString(
            StringResources.validation_error___format,
                StringResources.attributes__user__address_country_code,
                StringResources.validation_error__blank
        )
    }

    Toast.makeText(context, stringToDisplay, Toast.LENGTH_SHORT).show()
}

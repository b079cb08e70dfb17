package app.extensions

import android.content.Context
import androidx.annotation.StringRes
import app.di.StringResources
import com.quavedor.data.profile.model.ProfileStepDataInvalidError
import com.google.android.material.textfield.TextInputLayout
import splitties.toast.toast

/**
 * A null error clears any error shown on the layout.
 */
fun setFieldError(
    error: ProfileStepDataInvalidError.FieldError?,
    textInputLayout: TextInputLayout,
    @StringRes attributeNameRes: Int
) {
    val errorString = error?.let {
        when (it) {
            // Both the attribute name and the error text are resource ids passed as format
            // arguments.
            ProfileStepDataInvalidError.FieldError.CANNOT_BE_BLANK -> getFormattedString(
                context = textInputLayout.context,
                resId = StringResources.validation_error___format,
                formatArgs = arrayOf(
                    attributeNameRes,
                    StringResources.validation_error__blank
                )
            )
            ProfileStepDataInvalidError.FieldError.IS_INVALID -> getFormattedString(
                context = textInputLayout.context,
                resId = StringResources.validation_error___format,
                formatArgs = arrayOf(
                    attributeNameRes,
                    StringResources.validation_error__invalid
                )
            )
        }
    }

    textInputLayout.error = errorString
}

/**
 * @param context to retrieve localised string.
 */
fun ProfileStepDataInvalidError.CountryCodeError.showCountryCodeError(
    context: Context
) {
    // The when is exhaustive, so a new error value must get its own branch here.
    val stringToDisplay = when (this) {
        ProfileStepDataInvalidError.CountryCodeError.UNKNOWN_CODE -> getFormattedString(
            context = context,
            resId = StringResources.validation_error___format,
            formatArgs = arrayOf(
                StringResources.attributes__user__address_country_code,
                StringResources.validation_error___unknown
            )
        )
        ProfileStepDataInvalidError.CountryCodeError.CANNOT_BE_BLANK -> getFormattedString(
            context = context,
            resId = StringResources.validation_error___format,
            formatArgs = arrayOf(
                StringResources.attributes__user__address_country_code,
                StringResources.validation_error__blank
            )
        )
    }

    // Shown as a short message; the 0 duration corresponds to the short length.
    context.toast(stringToDisplay)
}

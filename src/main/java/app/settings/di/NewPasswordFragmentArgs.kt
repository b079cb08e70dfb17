/*
 * Navigation arguments carrying an optional password-reset token and an optional current password.
 * toBundle and fromBundle round-trip them through a Bundle under keys matching the field names.
 */
package app.settings.di

import android.os.Bundle
import androidx.navigation.NavArgs

data class NewPasswordFragmentArgs(
    val passwordResetToken: String? = null,
    val currentPassword: String? = null
) : NavArgs {

    /** @return This [NewPasswordFragmentArgs] instance converted to a [Bundle] */
    fun toBundle(): Bundle {
        val result = Bundle()
        // Null values are stored too, so both keys are present even when empty.
        result.putString("passwordResetToken", this.passwordResetToken)
        result.putString("currentPassword", this.currentPassword)
        return result
    }

    companion object {
        /** @return A new instance of [NewPasswordFragmentArgs] generated from the given [Bundle] */
        @JvmStatic
        fun fromBundle(bundle: Bundle): NewPasswordFragmentArgs {
            // The class loader is set on the bundle before any value is read.
            bundle.classLoader = NewPasswordFragmentArgs::class.java.classLoader
            // A missing key yields null, the same as the constructor default.
            return NewPasswordFragmentArgs(
                passwordResetToken = if (bundle.containsKey("passwordResetToken")) bundle.getString("passwordResetToken") else null,
                currentPassword = if (bundle.containsKey("currentPassword")) bundle.getString("currentPassword") else null
            )
        }
    }

}

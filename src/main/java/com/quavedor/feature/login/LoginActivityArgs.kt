/*
 * Turns a Bundle into a NavArgs value holding an optional password reset token, setting the
 * bundle's class loader before reading it.
 */
package com.quavedor.feature.login

import android.os.Bundle
import androidx.navigation.NavArgs

data class LoginActivityArgs(val passwordResetToken: String? = null) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LoginActivityArgs {
            bundle.classLoader = LoginActivityArgs::class.java.classLoader
            return LoginActivityArgs(
                if (bundle.containsKey("passwordResetToken")) {
                    bundle.getString("passwordResetToken")
                } else {
                    null
                }
            )
        }
    }
}

/*
 * toBundle and fromBundle mirror each other, so a token written under "token" reads back
 * unchanged.
 */
package navargs

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The arguments of EmailConfirmationActivity: the confirmation token, which the deep link's
 * NavigationDirections.navigateToEmailConfirmation puts under "token".
 */
data class EmailConfirmationArgs(val data: String) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putString("token", data) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EmailConfirmationArgs {
            // Gives the bundle a class loader to use if it has to unparcel its contents.
            bundle.classLoader = EmailConfirmationArgs::class.java.classLoader
            // Two checks with separate messages: an absent key and a key holding null both end in
            // IllegalArgumentException, and a non-String value reads as null too.
            require(bundle.containsKey("token")) { "Required argument \"token\" is missing and does not have an android:defaultValue" }
            return EmailConfirmationArgs(requireNotNull(bundle.getString("token")) { "Argument \"token\" is marked as non-null but was passed a null value." })
        }
    }
}

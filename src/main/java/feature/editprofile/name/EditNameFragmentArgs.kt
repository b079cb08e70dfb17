/*
 * Holds the edit-name screen's navigation argument and rebuilds it from a Bundle. It fails at once
 * when the profile key is missing, holds null, or has a type that cannot be stored in a bundle.
 */
package feature.editprofile.name

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.quavedor.data.profile.model.UserProfile
import java.io.Serializable

data class EditNameFragmentArgs(
    val userProfile: UserProfile
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EditNameFragmentArgs {
            // Sets the class loader so the bundle can unparcel the profile with this module's
            // classes.
            bundle.classLoader = EditNameFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("userProfile")) {
                throw IllegalArgumentException("Required argument \"userProfile\" is missing and does not have an android:defaultValue")
            }
            val userProfile: UserProfile?
            userProfile = if (Parcelable::class.java.isAssignableFrom(UserProfile::class.java) || Serializable::class.java.isAssignableFrom(
                    UserProfile::class.java
                )
            ) {
                bundle["userProfile"] as UserProfile?
            } else {
                throw UnsupportedOperationException(UserProfile::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // A key that is present but holds null is rejected, because the argument is non-null.
            if (userProfile == null) {
                throw IllegalArgumentException("Argument \"userProfile\" is marked as non-null but was passed a null value.")
            }
            return EditNameFragmentArgs(userProfile)
        }
    }
}

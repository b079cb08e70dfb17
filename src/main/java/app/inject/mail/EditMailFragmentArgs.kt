/*
 * Rebuilds the single required navigation argument, a UserProfile, from a Bundle. It throws when
 * the key is absent, when the stored value is null, or when the profile type can be neither
 * parcelled nor serialized.
 */
package app.inject.mail

import android.os.Bundle
import android.os.Parcelable
import com.quavedor.data.profile.model.UserProfile
import java.io.Serializable
import androidx.navigation.NavArgs

data class EditMailFragmentArgs(val userProfile: UserProfile) : NavArgs {
    companion object {
        @JvmStatic fun fromBundle(bundle: Bundle): EditMailFragmentArgs {
            // Sets the class loader before reading so that the bundle can unpack the stored
            // profile object.
            bundle.setClassLoader(EditMailFragmentArgs::class.java.classLoader)
            return if (bundle.containsKey("userProfile")) {
                if (!Parcelable::class.java.isAssignableFrom(UserProfile::class.java) &&
                    !Serializable::class.java.isAssignableFrom(UserProfile::class.java)) {
                    throw UnsupportedOperationException(UserProfile::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null still fails, because the argument is
                // non-null.
                val userProfile = bundle.get("userProfile") as UserProfile?
                if (userProfile == null) {
                    throw IllegalArgumentException("Argument \"userProfile\" is marked as non-null but was passed a null value.")
                } else {
                    EditMailFragmentArgs(userProfile)
                }
            } else {
                throw IllegalArgumentException("Required argument \"userProfile\" is missing and does not have an android:defaultValue")
            }
        }
    }
}

/*
 * Holds the required userProfile navigation argument and rebuilds it from a Bundle, throwing
 * instead of returning when the key is absent, maps to null or has an unsupported type.
 */
package app.di.birthdate

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.quavedor.data.profile.model.UserProfile
import java.io.Serializable

data class EditBirthDateFragmentArgs(
    val userProfile: UserProfile
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EditBirthDateFragmentArgs {
            // The class loader is set before reading so that a parcelled UserProfile can be
            // rebuilt with this app's classes.
            bundle.classLoader = EditBirthDateFragmentArgs::class.java.classLoader
            val __userProfile : UserProfile?
            if (bundle.containsKey("userProfile")) {
                // The check runs on the declared class, not on the stored value; if UserProfile
                // implemented neither interface, every call would throw. A stored value of another
                // type fails the cast with ClassCastException.
                if (Parcelable::class.java.isAssignableFrom(UserProfile::class.java) ||
                        Serializable::class.java.isAssignableFrom(UserProfile::class.java)) {
                    __userProfile = bundle.get("userProfile") as UserProfile?
                } else {
                    throw UnsupportedOperationException(UserProfile::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but mapped to null is rejected, because the property is
                // non-null.
                if (__userProfile == null) {
                    throw IllegalArgumentException("Argument \"userProfile\" is marked as non-null but was passed a null value.")
                }
            } else {
                // There is no default value, so a Bundle without the key always fails here.
                throw IllegalArgumentException("Required argument \"userProfile\" is missing and does not have an android:defaultValue")
            }
            return EditBirthDateFragmentArgs(__userProfile)
        }
    }
}

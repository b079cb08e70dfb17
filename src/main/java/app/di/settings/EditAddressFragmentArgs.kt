/*
 * Navigation arguments holder for a required UserProfile. fromBundle rebuilds it from a Bundle and
 * throws instead of returning when the key is missing, the value is null or the type cannot be
 * read from a Bundle.
 */
package app.di.settings

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.quavedor.data.profile.model.UserProfile
import java.io.Serializable

data class EditAddressFragmentArgs(
  val userProfile: UserProfile
) : NavArgs {

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): EditAddressFragmentArgs {
      // The class loader is set before reading so that the bundle can unmarshal the UserProfile
      // class.
      bundle.classLoader = EditAddressFragmentArgs::class.java.classLoader
      val __userProfile : UserProfile?
      if (bundle.containsKey("userProfile")) {
        // This type check runs before the cast, so an unsupported type fails with a clear message
        // rather than a cast error.
        if (Parcelable::class.java.isAssignableFrom(UserProfile::class.java) ||
            Serializable::class.java.isAssignableFrom(UserProfile::class.java)) {
          __userProfile = bundle.get("userProfile") as UserProfile?
        } else {
          throw UnsupportedOperationException(UserProfile::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A present key with a null value is rejected just like a missing key, because userProfile
        // is non-null.
        if (__userProfile == null) {
          throw IllegalArgumentException("Argument \"userProfile\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"userProfile\" is missing and does not have an android:defaultValue")
      }
      return EditAddressFragmentArgs(__userProfile)
    }
  }
}

/*
 * Carries an optional LaunchableScreens value into the trips activity through the Bundle key
 * "screen", and null is used when the value is absent.
 */
package trips

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.quavedor.feature.trips.LaunchableScreens
import java.io.Serializable

data class TripsActivityArgs(
    val screen: LaunchableScreens? = null
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // A null screen is still written, so the key exists with a null value. If
        // LaunchableScreens is neither Parcelable nor Serializable, nothing is written and
        // fromBundle then returns null.
        if (Parcelable::class.java.isAssignableFrom(LaunchableScreens::class.java)) {
            result.putParcelable("screen", this.screen as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(LaunchableScreens::class.java)) {
            result.putSerializable("screen", this.screen as Serializable?)
        }
        return result
    }

    companion object {
        @JvmStatic

        fun fromBundle(bundle: Bundle): TripsActivityArgs {
            bundle.classLoader = TripsActivityArgs::class.java.classLoader
            val __screen : LaunchableScreens?
            if (bundle.containsKey("screen")) {
                if (Parcelable::class.java.isAssignableFrom(LaunchableScreens::class.java) || Serializable::class.java.isAssignableFrom(LaunchableScreens::class.java)) {
                    __screen = bundle.get("screen") as LaunchableScreens?
                } else {
                    throw UnsupportedOperationException(LaunchableScreens::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __screen = null
            }
            return TripsActivityArgs(__screen)
        }
    }
}

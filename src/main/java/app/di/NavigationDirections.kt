package app.di

import android.os.Bundle
import android.os.Parcelable
import com.quavedor.feature.trips.LaunchableScreens
import java.io.Serializable

class NavigationDirections private constructor() {
  /**
   * The bundle key "token" must match the argument name the destination reads.
   */
  private data class NavigateToEmailConfirmation(private val token: String) : v4.k_2 {
    override val actionId = R.id.navigate_to_email_confirmation
    override fun a(): Bundle = Bundle().apply { putString("token", token) }
  }

  private data class NavigateToLogin(private val passwordResetToken: String? = null) : v4.k_2 {
    override val actionId = R.id.navigate_to_login
    /**
     * A null token still writes the key, with a null value.
     */
    override fun a(): Bundle = Bundle().apply { putString("passwordResetToken", passwordResetToken) }
  }

  private data class NavigateToTrips(private val screen: LaunchableScreens? = null) : v4.k_2 {
    override val actionId = R.id.navigate_to_trips
    override fun a(): Bundle =
      Bundle().apply {
        // Picks the bundle method from the runtime type; if the type is neither Parcelable nor
        // Serializable, the bundle stays empty.
        when {
          Parcelable::class.java.isAssignableFrom(LaunchableScreens::class.java) -> {
            putParcelable("screen", screen as Parcelable?)
          }
          Serializable::class.java.isAssignableFrom(LaunchableScreens::class.java) -> {
            putSerializable("screen", screen as Serializable?)
          }
        }
      }
  }

  companion object {
    fun navigateToEmailConfirmation(token: String): v4.k_2 = NavigateToEmailConfirmation(token)

    fun navigateToLogin(passwordResetToken: String? = null): v4.k_2 = NavigateToLogin(passwordResetToken)

    /**
     * These actions carry no arguments, so a plain action holding only the id is enough.
     */
    fun navigateToRegister(): v4.k_2 = v4.a_2(R.id.navigate_to_register)

    fun navigateToSettings(): v4.k_2 = v4.a_2(R.id.navigate_to_settings)

    fun navigateToHelp(): v4.k_2 = v4.a_2(R.id.navigate_to_help)

    fun navigateToTrips(screen: LaunchableScreens?): v4.k_2 = NavigateToTrips(screen)
  }
}

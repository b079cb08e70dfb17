/*
 * Builds NavDirections for the app's navigation actions: companion functions hide the private
 * classes, and actions that carry data build a fresh Bundle on every read of arguments. Actions
 * without data use ActionOnlyNavDirections, whose arguments are empty.
 */
package app.di

import android.os.Bundle
import android.os.Parcelable
import com.quavedor.feature.trips.LaunchableScreens
import java.io.Serializable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class NavigationDirections private constructor() {
  private data class NavigateToEmailConfirmation(private val token: String) : NavDirections {
    override val actionId = R.id.navigate_to_email_confirmation
    override val arguments: Bundle get() = Bundle().apply { putString("token", token) }
  }

  /**
   * A null token is still stored under passwordResetToken, so the key is present even when no
   * token is given.
   */
  private data class NavigateToLogin(private val passwordResetToken: String? = null) : NavDirections {
    override val actionId = R.id.navigate_to_login
    override val arguments: Bundle get() = Bundle().apply { putString("passwordResetToken", passwordResetToken) }
  }

  private data class NavigateToTrips(private val screen: LaunchableScreens? = null) : NavDirections {
    override val actionId = R.id.navigate_to_trips
    override val arguments: Bundle get() =
      Bundle().apply {
        when {
          // Picks the Bundle method by the type LaunchableScreens implements, Parcelable first; if
          // it is neither, the bundle stays empty, and a null screen is stored as null.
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
    fun navigateToEmailConfirmation(token: String): NavDirections = NavigateToEmailConfirmation(token)

    fun navigateToLogin(passwordResetToken: String? = null): NavDirections = NavigateToLogin(passwordResetToken)

    fun navigateToRegister(): NavDirections = ActionOnlyNavDirections(R.id.navigate_to_register)

    fun navigateToSettings(): NavDirections = ActionOnlyNavDirections(R.id.navigate_to_settings)

    fun navigateToHelp(): NavDirections = ActionOnlyNavDirections(R.id.navigate_to_help)

    fun navigateToTrips(screen: LaunchableScreens?): NavDirections = NavigateToTrips(screen)
  }
}

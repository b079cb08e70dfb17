/*
 * Navigation directions from the current-password screen to the new-password screen. They are
 * built only through createAction, which wraps both optional strings in an action carrying a fixed
 * action id.
 */
package com.quavedor.feature.settings.editprofile.password.current

import android.os.Bundle
import androidx.navigation.NavDirections
import resources.R

class CurrentPasswordFragmentDirections private constructor() {
  private data class ActionCurrentPasswordFragmentToNewPasswordFragment(
    public val passwordResetToken: String? = null,
    public val currentPassword: String? = null
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_currentPasswordFragment_to_newPasswordFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Both keys are always written, even when a value is null, so the receiving side finds
        // each key present.
        result.putString("passwordResetToken", this.passwordResetToken)
        result.putString("currentPassword", this.currentPassword)
        return result
      }
  }

  public companion object {
    public fun createAction(passwordResetToken: String? = null, currentPassword: String? = null):
        NavDirections = ActionCurrentPasswordFragmentToNewPasswordFragment(passwordResetToken, currentPassword)
  }
}

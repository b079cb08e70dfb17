/*
 * Builds the NavDirections used to navigate away from the settings screen. Five private data
 * classes each hold one argument and pack it into a Bundle whenever the navigation component reads
 * `arguments`. The other five actions carry no argument and use ActionOnlyNavDirections. Callers
 * reach all ten through the companion object Actions, which returns the NavDirections interface so
 * the concrete classes stay private. Action ids come from ViewIds, and each destination must read
 * its argument back under the same fixed key string.
 */
package com.quavedor.feature.settings

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.quavedor.data.profile.model.UserProfile
import com.quavedor.register.core.data.IdentificationDocumentType
import java.io.Serializable
import app.di.ViewIds

/**
 * The outer class holds no state; only its companion object is used.
 */
class SettingsFragmentDirections {
  /**
   * Being a data class, two instances holding equal profiles compare equal; toString is overridden
   * below.
   */
  private data class ActionToEditAddress(
    public val userProfile: UserProfile,
  ) : NavDirections {
    /**
     * Set once per instance from its initializer, so it never changes after construction.
     */
    public override val actionId: Int = ViewIds.action_navHostFragment_to_editAddressFragment

    /**
     * The getter builds a new Bundle on every read; nothing is cached between reads.
     */
    public override val arguments: Bundle
      @SuppressLint("RestrictedApi")
      get() {
        val result = Bundle()
        // The test looks at the declared class UserProfile, not the runtime object, so every
        // instance takes the same branch. Parcelable is tried first, so a type that implements
        // both interfaces is stored as a Parcelable.
        if (Parcelable::class.java.isAssignableFrom(UserProfile::class.java)) {
          // The key "userProfile" must match the argument name the destination reads.
          result.putParcelable("userProfile", this.userProfile as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(UserProfile::class.java)) {
          result.putSerializable("userProfile", this.userProfile as Serializable)
        } else {
          // Thrown only when reading arguments, not when the action is created, and only if
          // UserProfile implements neither interface.
          throw UnsupportedOperationException(UserProfile::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }

    /**
     * Overrides the data-class default, so the printed name differs from the class name.
     */
    public override fun toString(): String =
        "ActionNavHostFragmentToEditAddressFragment(userProfile=$userProfile)"
  }

  /**
   * Same packing as ActionToEditAddress; only the action id and the toString text differ.
   */
  private data class ActionToEditBirthDate(
    public val userProfile: UserProfile,
  ) : NavDirections {
    public override val actionId: Int = ViewIds.action_navHostFragment_to_editBirthDateFragment

    public override val arguments: Bundle
      @SuppressLint("RestrictedApi")
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(UserProfile::class.java)) {
          result.putParcelable("userProfile", this.userProfile as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(UserProfile::class.java)) {
          result.putSerializable("userProfile", this.userProfile as Serializable)
        } else {
          throw UnsupportedOperationException(UserProfile::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }

    public override fun toString(): String =
        "ActionNavHostFragmentToEditBirthDateFragment(userProfile=$userProfile)"
  }

  /**
   * Same packing as ActionToEditAddress, targeting the mail editing action id.
   */
  private data class ActionToEditMail(
    public val userProfile: UserProfile,
  ) : NavDirections {
    public override val actionId: Int = ViewIds.action_navHostFragment_to_editMailFragment

    public override val arguments: Bundle
      @SuppressLint("RestrictedApi")
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(UserProfile::class.java)) {
          result.putParcelable("userProfile", this.userProfile as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(UserProfile::class.java)) {
          result.putSerializable("userProfile", this.userProfile as Serializable)
        } else {
          throw UnsupportedOperationException(UserProfile::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }

    public override fun toString(): String =
        "ActionNavHostFragmentToEditMailFragment(userProfile=$userProfile)"
  }

  /**
   * Same packing as ActionToEditAddress, targeting the name editing action id.
   */
  private data class ActionToEditName(
    public val userProfile: UserProfile,
  ) : NavDirections {
    public override val actionId: Int = ViewIds.action_navHostFragment_to_editNameFragment

    public override val arguments: Bundle
      @SuppressLint("RestrictedApi")
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(UserProfile::class.java)) {
          result.putParcelable("userProfile", this.userProfile as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(UserProfile::class.java)) {
          result.putSerializable("userProfile", this.userProfile as Serializable)
        } else {
          throw UnsupportedOperationException(UserProfile::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }

    public override fun toString(): String =
        "ActionNavHostFragmentToEditNameFragment(userProfile=$userProfile)"
  }

  /**
   * The only argument class that does not carry a profile; it stores an IdentificationDocumentType
   * under the key "documentType".
   */
  private data class ActionToUpdateDocuments(
    public val documentType: IdentificationDocumentType,
  ) : NavDirections {
    public override val actionId: Int = ViewIds.action_navHostFragment_to_updateDocumentsFragment

    public override val arguments: Bundle
      @SuppressLint("RestrictedApi")
      get() {
        val result = Bundle()
        // Same declared-type check as the profile actions, applied to IdentificationDocumentType.
        if (Parcelable::class.java.isAssignableFrom(IdentificationDocumentType::class.java)) {
          result.putParcelable("documentType", this.documentType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(IdentificationDocumentType::class.java)) {
          result.putSerializable("documentType", this.documentType as Serializable)
        } else {
          throw UnsupportedOperationException(IdentificationDocumentType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }

    public override fun toString(): String =
        "ActionNavHostFragmentToUpdateDocumentsFragment(documentType=$documentType)"
  }

  /**
   * Because the companion is named, callers can write
   * SettingsFragmentDirections.actionToEditName(profile). Returning NavDirections keeps the
   * private classes out of callers' code.
   */
  public companion object Actions {
    public fun actionToEditAddress(userProfile: UserProfile): NavDirections =
        ActionToEditAddress(userProfile)

    public fun actionToEditBirthDate(userProfile: UserProfile): NavDirections =
        ActionToEditBirthDate(userProfile)

    public fun actionToEditMail(userProfile: UserProfile): NavDirections =
        ActionToEditMail(userProfile)

    public fun actionToEditName(userProfile: UserProfile): NavDirections =
        ActionToEditName(userProfile)

    public fun actionToUpdateDocuments(documentType: IdentificationDocumentType): NavDirections =
        ActionToUpdateDocuments(documentType)

    /**
     * ActionOnlyNavDirections carries just the action id and an empty argument Bundle.
     */
    public fun actionToUpdateIxsafen(): NavDirections =
        ActionOnlyNavDirections(ViewIds.action_navHostFragment_to_updateIxsafenFragment)

    public fun actionToUpdateSelfie(): NavDirections =
        ActionOnlyNavDirections(ViewIds.action_navHostFragment_to_updateSelfieFragment)

    /**
     * This action and the two below use action ids named after settings_fragment, not
     * navHostFragment.
     */
    public fun actionToDeleteAccount(): NavDirections =
        ActionOnlyNavDirections(ViewIds.action_settings_fragment_to_deleteAccountFragment)

    public fun actionToEditPassword(): NavDirections =
        ActionOnlyNavDirections(ViewIds.action_settings_fragment_to_edit_password_navigation_graph)

    public fun actionToPaymentUpdate(): NavDirections =
        ActionOnlyNavDirections(ViewIds.action_settings_fragment_to_payment_update_navigation_graph)
  }
}

/*
 * Builds navigation requests that leave the subscription list, either for a benefit card or for
 * one subscription's details. Callers reach them only through the companion factories, which hide
 * the two private action classes behind NavDirections. Each class pairs a fixed action id with a
 * Bundle that it rebuilds on every read of arguments. Equality and hashing use only the carried
 * value, so two requests built from equal values compare equal.
 */
package com.quavedor.subscription.list

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import app.subscription.SubscriptionViewIds
import com.quavedor.data.configuration.model.BenefitCardType
import java.io.Serializable

public class SubscriptionListDirections {
  private class BenefitCardAction(
    private val benefitCard: BenefitCardType,
  ) : NavDirections {
    public override val actionId: Int = SubscriptionViewIds.action_subscriptionList_to_benefit_card

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // The check tests the declared type, not the instance, so every call takes the same
        // branch, and Parcelable wins if the type is both. If the type is neither, reading
        // arguments throws instead of returning a Bundle.
        if (Parcelable::class.java.isAssignableFrom(BenefitCardType::class.java)) {
          result.putParcelable("benefitCard", this@BenefitCardAction.benefitCard as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(BenefitCardType::class.java)) {
          result.putSerializable("benefitCard", this@BenefitCardAction.benefitCard as Serializable)
        } else {
          throw UnsupportedOperationException(BenefitCardType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      // A request of any other class is never equal to this one, even another NavDirections with
      // the same action id.
      if (other == null || this::class != other::class) return false

      other as BenefitCardAction

      if (benefitCard != other.benefitCard) return false

      return true
    }

    public override fun hashCode(): Int {
      var result = benefitCard.hashCode()
      return result
    }

    public override fun toString(): String =
        "ActionSubscriptionListToBenefitCard(benefitCard=$benefitCard)"
  }

  private class SubscriptionDetailsAction(
    private val subscriptionId: String,
  ) : NavDirections {
    public override val actionId: Int =
        SubscriptionViewIds.action_subscriptionList_to_subscriptionDetailsFragment

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // The destination finds the id under this key, and an empty id is stored as given.
        result.putString("subscriptionId", this@SubscriptionDetailsAction.subscriptionId)
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || this::class != other::class) return false

      other as SubscriptionDetailsAction

      if (subscriptionId != other.subscriptionId) return false

      return true
    }

    public override fun hashCode(): Int {
      var result = subscriptionId.hashCode()
      return result
    }

    public override fun toString(): String =
        "ActionSubscriptionListToSubscriptionDetailsFragment(subscriptionId=$subscriptionId)"
  }

  public companion object {
    public fun toBenefitCardAction(benefitCard: BenefitCardType): NavDirections =
        BenefitCardAction(benefitCard)

    public fun toSubscriptionDetailsAction(subscriptionId: String): NavDirections =
        SubscriptionDetailsAction(subscriptionId)
  }
}

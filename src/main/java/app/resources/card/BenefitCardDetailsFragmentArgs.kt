/*
 * Carries the benefit card type into the details screen as a navigation argument. It writes the
 * type to a Bundle and reads it back under the key "benefitCard", so toBundle and fromBundle must
 * agree on that key and on the Parcelable or Serializable path.
 */
package app.resources.card

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.quavedor.data.configuration.model.BenefitCardType
import java.io.Serializable

data class BenefitCardDetailsFragmentArgs(
  val benefitCard: BenefitCardType
) : NavArgs {
  /** The card type under the name the details screen reads. */
  val benefitCardType: BenefitCardType get() = benefitCard

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tried before Serializable, and an enum type is Serializable, so an enum takes
    // the second branch.
    if (Parcelable::class.java.isAssignableFrom(BenefitCardType::class.java)) {
      result.putParcelable("benefitCard", this.benefitCard as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(BenefitCardType::class.java)) {
      result.putSerializable("benefitCard", this.benefitCard as Serializable)
    } else {
      throw UnsupportedOperationException(BenefitCardType::class.java.name +
        " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): BenefitCardDetailsFragmentArgs {
      // The class loader is set before reading so that a Parcelable value can be rebuilt.
      bundle.classLoader = BenefitCardDetailsFragmentArgs::class.java.classLoader
      val __benefitCard : BenefitCardType?
      if (bundle.containsKey("benefitCard")) {
        if (Parcelable::class.java.isAssignableFrom(BenefitCardType::class.java) ||
            Serializable::class.java.isAssignableFrom(BenefitCardType::class.java)) {
          __benefitCard = bundle.get("benefitCard") as BenefitCardType?
        } else {
          throw UnsupportedOperationException(BenefitCardType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__benefitCard == null) {
          throw IllegalArgumentException("Argument \"benefitCard\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"benefitCard\" is missing and does not have an android:defaultValue")
      }
      return BenefitCardDetailsFragmentArgs(__benefitCard)
    }
  }
}

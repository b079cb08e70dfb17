/*
 * Wraps a loaded user benefit card; Success is its only case.
 */
package app.resources.card

import com.quavedor.data.profile.model.UserBenefitCard

sealed interface BenefitCardResult {
    data class Success(val userBenefitCard: UserBenefitCard) : BenefitCardResult
}

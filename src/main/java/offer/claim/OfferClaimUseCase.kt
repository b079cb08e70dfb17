/*
 * Claims an offer and returns the next step: free offers finish with a result, while priced offers
 * return a payment contract to continue with. A finished contract for a top-up offer also raises
 * the cached profile credit before success is reported.
 */
package offer.claim

import account.profile.ProfileRepository
import app.di.offers.OfferApi
import app.rx.RxErrorResume
import com.quavedor.data.offer.OfferListing
import com.quavedor.data.offer.contract.OfferContract
import com.quavedor.payments.PaymentErrorMapper
import io.reactivex.Single

class OfferClaimUseCase(
    private val offersApi: OfferApi,
    private val userProfileRepository: ProfileRepository,
    private val paymentApiErrorParser: PaymentErrorMapper
) {

    fun claimOffer(offer: OfferListing, systemId: String): Single<out OfferClaimStep> {
        // A null price marks a free offer, so the claim completes at once and its contract goes
        // through handleContract.
        return if (offer.price == null) {
            offersApi
                .claimOffer(offer.code, systemId)
                .flatMap(::handleContract)
                .map { result -> OfferClaimStep.Result(result) }
        } else {
            // Priced offers start a payment instead, with errors from the call handled by
            // resumeWithParsedErrorSingle using the payment error mapper.
            RxErrorResume
                .resumeWithParsedErrorSingle(
                    source = offersApi.claimOfferPayment(offer.code, systemId),
                    apiErrorMapper = paymentApiErrorParser
                )
                .map { paymentContract -> OfferClaimStep.Payment(paymentContract) }
        }
    }

    // A top-up offer is added to the cached balance only when both amounts share a currency
    fun handleContract(contract: OfferContract): Single<out OfferClaimResult> {
        val topUpCredit = contract.offer.topUpCredit ?: return Single.just(OfferClaimResult.OfferClaimSuccess(contract))
        // No profile, no credit or a currency mismatch still gives plain success, and the cached
        // balance is left untouched.
        val oldCredit = userProfileRepository.currentProfile().getOrNull()?.credit
            ?.takeIf { it.currency == topUpCredit.currency }
            ?: return Single.just(OfferClaimResult.OfferClaimSuccess(contract))

        // For example, a cached 10 plus a top-up of 5 sends 15 to the repository and reports both
        // 5 and 15.
        val updatedCredit = (oldCredit + topUpCredit)
        return userProfileRepository
            .updateTotalCredits(updatedCredit)
            .map { OfferClaimResult.TopUpSuccess(contract, topUpCredit, updatedCredit) }
    }

}

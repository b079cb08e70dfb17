package com.quavedor.offer.coupon

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class CouponRedemptionViewModel constructor(private val couponClaimController: CouponRepository) :
    ViewModel() {

    private val mutableState: MutableLiveData<CouponRedemptionState> = MutableLiveData()
    val state: LiveData<CouponRedemptionState> = mutableState

    private val disposables = vu.b_2()

    fun redeemCode(code: String) {
        // InProgress is set synchronously before the redemption request is built, so observers see
        // it even if the result arrives immediately.
        mutableState.value = CouponRedemptionState.InProgress
        // Map the redemption result to a claim state, fall back to Idle with the error, deliver on the main thread
        couponClaimController.redeem(code)
            .x(CouponResultToStateMapper)
            .E { CouponRedemptionState.Idle(it) }
            .B(uu.a_2.a())
            .also {
                vw.a_2.a(
                    disposables,
                    vw.h_2.m(it, onSuccess = mutableState::setValue)
                )
            }
    }

    /**
     * Disposing here stops a pending redemption from writing state after the ViewModel is gone.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.d()
    }

    private object CouponResultToStateMapper :
        Function1<CouponResult, CouponRedemptionState> {
        override fun invoke(couponRedemptionResult: CouponResult): CouponRedemptionState {
            // The when is exhaustive over CouponResult, so a new subtype fails to compile until it
            // is mapped here.
            return when (couponRedemptionResult) {
                is CouponResult.OfferCouponResult -> CouponRedemptionState.ClaimState.OfferToClaim(
                    offerToClaim = couponRedemptionResult.offer
                )
                is CouponResult.ReferralCouponResult -> CouponRedemptionState.ClaimState.ReferralCodeClaim(
                    claim = couponRedemptionResult
                )
            }
        }
    }
}

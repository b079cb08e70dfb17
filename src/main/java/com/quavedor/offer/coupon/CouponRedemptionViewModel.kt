/*
 * Runs a coupon redemption and exposes its outcome as LiveData. redeemCode posts InProgress, asks
 * the repository to redeem, then maps the result to a claim state or to an Idle state carrying the
 * error. The new state is posted on the main thread. Subscriptions are collected and cleared when
 * the ViewModel is cleared.
 */
package com.quavedor.offer.coupon

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy

class CouponRedemptionViewModel constructor(private val couponClaimController: CouponRepository) :
    ViewModel() {

    private val mutableState: MutableLiveData<CouponRedemptionState> = MutableLiveData()
    val state: LiveData<CouponRedemptionState> = mutableState

    private val disposables = CompositeDisposable()

    fun redeemCode(code: String) {
        // This is set synchronously before subscribing, so observers see the in-progress state
        // first. Because it uses setValue, redeemCode must be called on the main thread.
        mutableState.value = CouponRedemptionState.InProgress
        // Map the redemption result to a claim state, fall back to Idle with the error, deliver on the main thread
        couponClaimController.redeem(code)
            .map(CouponResultToStateMapper)
            .onErrorReturn { CouponRedemptionState.Idle(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .also {
                disposables += it.subscribeBy(onSuccess = mutableState::setValue)
            }
    }

    override fun onCleared() {
        super.onCleared()
        // Clearing disposes pending redemptions, so no result is posted after the ViewModel is
        // gone.
        disposables.clear()
    }

    private object CouponResultToStateMapper :
        Function1<CouponResult, CouponRedemptionState> {
        override fun invoke(couponRedemptionResult: CouponResult): CouponRedemptionState {
            return when (couponRedemptionResult) {
                is CouponResult.OfferCoupon -> CouponRedemptionState.ClaimState.OfferToClaim(
                    offerToClaim = couponRedemptionResult.offer
                )
                is CouponResult.Referral -> CouponRedemptionState.ClaimState.ReferralCodeClaim(
                    claim = couponRedemptionResult
                )
            }
        }
    }
}

/*
 * Maps each code from the view's status to a Linking and submits it on the main thread. The
 * session is checked for each code. A signed-out rider gets Register only after the code has been
 * stored.
 */
package com.quavedor.feature.linking

import app.benefit.di.PromoCodeRepository
import app.linking.injection.LinkingScreen
import auth2.UserSessionState
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import mvp.BasePresenter

/**
 * Takes the promo code a link carries: a signed-in rider redeems it at once; for a signed-out one it is stored in
 * [PromoCodeRepository], which the registration's finalize step reads.
 */
class RedeemPromoCodePresenter(
    private val userSessionState: UserSessionState,
    private val promoCodeRepository: PromoCodeRepository,
) : BasePresenter<LinkingScreen>() {

    private val disposables = CompositeDisposable()

    override fun attachView(view: LinkingScreen) {
        super.attachView(view)
        disposables += view.status
            .switchMapSingle { promoCode ->
                if (userSessionState.isValid()) {
                    Single.just<Linking>(Linking.RedeemCode(promoCode))
                } else {
                    promoCodeRepository.setPromoCode(promoCode).toSingleDefault<Linking>(Linking.Register)
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { this.view.submitLinking(it) }
    }

    override fun unbind() {
        // clear, not dispose, so the composite stays usable for a later attachView.
        disposables.clear()
    }
}

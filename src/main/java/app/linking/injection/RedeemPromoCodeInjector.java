package app.linking.injection;

import com.quavedor.feature.linking.RedeemPromoCodeFromLinkActivity;

import fu.b_2;

/**
 * Injector contract for RedeemPromoCodeFromLinkActivity, with its Factory type.
 */
public interface RedeemPromoCodeInjector extends b_2<RedeemPromoCodeFromLinkActivity> {

    interface Factory extends b_2.a_2<RedeemPromoCodeFromLinkActivity> {
    }
}

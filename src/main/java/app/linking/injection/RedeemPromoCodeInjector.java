/*
 * Dagger Android injector for RedeemPromoCodeFromLinkActivity; its nested Factory creates an
 * injector bound to one activity instance.
 */
package app.linking.injection;

import com.quavedor.feature.linking.RedeemPromoCodeFromLinkActivity;

import dagger.android.AndroidInjector;

public interface RedeemPromoCodeInjector extends AndroidInjector<RedeemPromoCodeFromLinkActivity> {

    interface Factory extends AndroidInjector.Factory<RedeemPromoCodeFromLinkActivity> {
    }
}

package app.linking.injection;

import com.quavedor.feature.linking.RedeemPromoCodeFromLinkActivity;
import com.quavedor.feature.linking.RedeemPromoCodePresenter;

import eu.a_2;
import eu.b_2;

/**
 * Gives the activity a provider instead of a presenter, so the activity gets a presenter each time
 * it calls the provider.
 */
public final class RedeemPromoCodeInjectorImpl implements b_2<RedeemPromoCodeFromLinkActivity> {

    public static void injectFactory(RedeemPromoCodeFromLinkActivity instance, a_2<RedeemPromoCodePresenter> presenterProvider) {
        instance.presenterProvider = presenterProvider;
    }
}

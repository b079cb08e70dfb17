/*
 * Sets the activity's presenterProvider to a Dagger Lazy, so the RedeemPromoCodePresenter is built
 * only on the first get() and that same instance is returned afterwards.
 */
package app.linking.injection;

import com.quavedor.feature.linking.RedeemPromoCodeFromLinkActivity;
import com.quavedor.feature.linking.RedeemPromoCodePresenter;

import dagger.Lazy;
import dagger.MembersInjector;

public abstract class RedeemPromoCodeInjectorImpl implements MembersInjector<RedeemPromoCodeFromLinkActivity> {

    public static void injectFactory(RedeemPromoCodeFromLinkActivity instance, Lazy<RedeemPromoCodePresenter> presenterProvider) {
        instance.presenterProvider = presenterProvider;
    }
}

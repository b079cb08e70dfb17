package app.di.offers;

import com.quavedor.common.SessionGuard;
import com.quavedor.offer.OffersActivity;

import dagger.MembersInjector;

public final class OffersActivityMembersInjectorImpl implements MembersInjector<OffersActivity> {
  /**
   * The activity receives a SessionGuard, though the parameter is named currency.
   */
  public static void injectCurrency(OffersActivity instance, SessionGuard currency) {
    instance.sessionGuard = currency;
  }
}

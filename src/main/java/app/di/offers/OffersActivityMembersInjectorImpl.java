package app.di.offers;

import com.quavedor.common.SessionGuard;
import com.quavedor.offer.OffersActivity;

import eu.b_2;

public final class OffersActivityMembersInjectorImpl implements b_2<OffersActivity> {
  /**
   * The activity receives a SessionGuard, though the parameter is named currency.
   */
  public static void injectCurrency(OffersActivity instance, SessionGuard currency) {
    instance.sessionGuard = currency;
  }
}

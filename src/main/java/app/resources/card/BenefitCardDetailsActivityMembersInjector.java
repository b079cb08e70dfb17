/*
 * Fills the sessionVerifier field of a BenefitCardDetailsActivity with a SessionGuard after the
 * activity already exists, because the activity is not built by its constructor through Dagger.
 */
package app.resources.card;

import com.quavedor.belsanix.details.BenefitCardDetailsActivity;
import com.quavedor.common.SessionGuard;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BenefitCardDetailsActivityMembersInjector implements MembersInjector<BenefitCardDetailsActivity> {
  private final Provider<SessionGuard> commonProvider;

  public BenefitCardDetailsActivityMembersInjector(Provider<SessionGuard> commonProvider) {
    this.commonProvider = commonProvider;
  }

  @Override
  public void injectMembers(BenefitCardDetailsActivity instance) {
    // The provider is asked again on every injection, so whether activities share one SessionGuard
    // depends on how that provider is scoped.
    injectCommon(instance, commonProvider.get());
  }

  public static void injectCommon(BenefitCardDetailsActivity instance, SessionGuard common) {
    instance.sessionVerifier = common;
  }
}

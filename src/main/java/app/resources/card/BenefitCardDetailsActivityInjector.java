/*
 * Declares the Dagger subcomponent contract that injects a BenefitCardDetailsActivity, with a
 * nested factory that creates an injector for a given activity instance.
 */
package app.resources.card;

import com.quavedor.belsanix.details.BenefitCardDetailsActivity;

import dagger.android.AndroidInjector;

public interface BenefitCardDetailsActivityInjector extends AndroidInjector<BenefitCardDetailsActivity> {
  public interface BenefitCardDetailsActivityInjectorBuilder extends AndroidInjector.Factory<BenefitCardDetailsActivity> {
  }
}

/*
 * Declares the Dagger subcomponent contract for injecting a BenefitCardDetailsFragment, plus the
 * nested factory that creates one injector per fragment.
 */
package app.resources.card;

import com.quavedor.belsanix.details.BenefitCardDetailsFragment;

import dagger.android.AndroidInjector;

public interface BenefitCardDetailsFragmentInjector extends AndroidInjector<BenefitCardDetailsFragment> {
  public interface BenefitCardDetailsFragmentInjectorBuilder extends AndroidInjector.Factory<BenefitCardDetailsFragment> {
  }
}

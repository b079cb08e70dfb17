/*
 * Supplies a brand-new BenefitCardViewState on every get(). The factory itself has no
 * dependencies, so create hands out a single shared instance kept in a holder class.
 */
package app.resources.card;

import dagger.internal.Factory;

public final class BenefitCardViewStateFactory implements Factory<BenefitCardViewState> {
  @Override
  public BenefitCardViewState get() {
    return newBenefitCardState();
  }

  public static BenefitCardViewStateFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BenefitCardViewState newBenefitCardState() {
    return new BenefitCardViewState();
  }

  /**
   * The holder class is initialized only on first access, which creates the shared factory lazily
   * and in a thread-safe way under Java class initialization rules.
   */
  private static final class InstanceHolder {
    private static final BenefitCardViewStateFactory INSTANCE = new BenefitCardViewStateFactory();
  }
}

/*
 * Dagger Android injector contract for BenefitCardBackupFlowFragment, with a nested factory that
 * the injection graph uses to build an injector for each fragment instance.
 */
package app.inject.backup;

import com.quavedor.belsanix.details.backup.BenefitCardBackupFlowFragment;

import dagger.android.AndroidInjector;

public interface BenefitCardBackupFlowInjection extends AndroidInjector<BenefitCardBackupFlowFragment> {
  public interface BenefitCardBackupFlowInjectionFactory extends AndroidInjector.Factory<BenefitCardBackupFlowFragment> {}
}

/*
 * Dagger Android injector contract for BenefitCardBackupNumberFragment; the nested factory is what
 * the injection graph calls to create an injector for a given fragment.
 */
package app.inject.backup;

import com.quavedor.belsanix.details.backup.BenefitCardBackupNumberFragment;

import dagger.android.AndroidInjector;

public interface BenefitCardBackupNumberInjection
    extends AndroidInjector<BenefitCardBackupNumberFragment> {
  public interface BenefitCardBackupNumberInjectionFactory
      extends AndroidInjector.Factory<BenefitCardBackupNumberFragment> {
  }
}

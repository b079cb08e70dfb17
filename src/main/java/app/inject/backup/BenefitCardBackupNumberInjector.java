/*
 * Sets up two fields on a BenefitCardBackupNumberFragment. injectMembers passes the
 * BenefitCardConnectViewModel provider through unchanged and resolves a single TokenRepository,
 * and each value reaches the fragment through its own static helper.
 */
package app.inject.backup;

import com.quavedor.belsanix.details.BenefitCardConnectViewModel;
import com.quavedor.belsanix.details.backup.BenefitCardBackupNumberFragment;

import auth2.TokenRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BenefitCardBackupNumberInjector
    implements MembersInjector<BenefitCardBackupNumberFragment> {
  private final Provider<BenefitCardConnectViewModel> benefitCardConnectVmProvider;

  private final Provider<TokenRepository> tokenRepositoryProvider;

  public BenefitCardBackupNumberInjector(
      Provider<BenefitCardConnectViewModel> benefitCardConnectVmProvider,
      Provider<TokenRepository> tokenRepositoryProvider) {
    this.benefitCardConnectVmProvider = benefitCardConnectVmProvider;
    this.tokenRepositoryProvider = tokenRepositoryProvider;
  }

  @Override
  public void injectMembers(BenefitCardBackupNumberFragment instance) {
    // The provider itself is stored rather than a view model, so the fragment decides when and how
    // often to call get(). The token repository on the next line is resolved once here instead.
    injectViewModelProvider(instance, benefitCardConnectVmProvider);
    injectNavigator(instance, tokenRepositoryProvider.get());
  }

  public static void injectViewModelProvider(BenefitCardBackupNumberFragment instance,
      Provider<BenefitCardConnectViewModel> benefitCardConnectVmProvider) {
    instance.benefitCardConnectVmProvider = benefitCardConnectVmProvider;
  }

  /**
   * Despite the navigator name, this assigns the fragment's tokenRepository field and nothing
   * else.
   */
  public static void injectNavigator(BenefitCardBackupNumberFragment instance,
      TokenRepository tokenRepository) {
    instance.tokenRepository = tokenRepository;
  }
}

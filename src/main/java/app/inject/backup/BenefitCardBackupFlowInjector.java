/*
 * Fills the tokenRepository field of a BenefitCardBackupFlowFragment. injectMembers takes one
 * TokenRepository from the held provider and hands it to the static injectPresenter, which makes
 * the assignment.
 */
package app.inject.backup;

import com.quavedor.belsanix.details.backup.BenefitCardBackupFlowFragment;

import auth2.TokenRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BenefitCardBackupFlowInjector
    implements MembersInjector<BenefitCardBackupFlowFragment> {
  private final Provider<TokenRepository> tokenRepositoryProvider;

  public BenefitCardBackupFlowInjector(Provider<TokenRepository> tokenRepositoryProvider) {
    this.tokenRepositoryProvider = tokenRepositoryProvider;
  }

  @Override
  public void injectMembers(BenefitCardBackupFlowFragment instance) {
    injectPresenter(instance, tokenRepositoryProvider.get());
  }

  /**
   * Static, so it can run without an injector instance; it writes only the fragment's
   * tokenRepository field and sets nothing named presenter.
   */
  public static void injectPresenter(BenefitCardBackupFlowFragment instance,
      TokenRepository tokenRepository) {
    instance.tokenRepository = tokenRepository;
  }
}
